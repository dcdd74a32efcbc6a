// A stand-in for Cloud Storage for Firebase's StorageReference (not served here), written from the
// app's calls: a file under the stand-in's bucket folder.
package com.google.firebase.storage;

import android.app.AppGlobals;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor UPLOADER = Executors.newSingleThreadExecutor();

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path.replaceAll("^/+", "")));
    }

    /** Copies the content at uri here, and its custom metadata beside it (name.metadata). */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return new UploadTask(Tasks.call(UPLOADER, () -> {
            file.getParentFile().mkdirs();
            try (InputStream in = AppGlobals.getInitialApplication().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Properties properties = new Properties();
            for (Map.Entry<String, String> entry : metadata.customMetadata.entrySet()) {
                properties.setProperty(entry.getKey(), entry.getValue());
            }
            try (OutputStream out = new FileOutputStream(file.getPath() + ".metadata")) {
                properties.store(out, null);
            }
            return new UploadTask.TaskSnapshot();
        }));
    }
}
