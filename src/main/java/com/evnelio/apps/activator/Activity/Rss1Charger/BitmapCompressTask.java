/*
 * Packs a bitmap and a destination file into a Runnable, so the JPEG write can run wherever a
 * Runnable is accepted. Both fields are fixed in the constructor.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import android.graphics.Bitmap;

import com.google.firebase.firestore.d;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapCompressTask implements Runnable {
    public final File outputFile;
    public final Bitmap bitmap;

    public BitmapCompressTask(Bitmap bitmap, File outputFile) {
        this.outputFile = outputFile;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Writes the bitmap to the output file as a full-quality JPEG
        try {
            // Opening the stream creates or truncates the file. Any exception from opening or
            // compressing is caught below and handed to d.q with a context prefix instead of
            // propagating.
            FileOutputStream stream = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            d.q(e, new StringBuilder("VirtualChargerTakePictureActivity: compressImage failure: "));
        }
    }
}
