/*
 * Extracts zip archives into a directory and builds zip archives from files and directory trees.
 * unzip walks the archive's entries and checks each target path against the output directory with
 * isZipPathValid. It then creates a directory or copies the file bytes through copyStream, and
 * records problems in the shared zipError and errorMessage fields instead of throwing them. The
 * zip overloads all funnel into the File[] version, which recurses through zipFile for each source
 * and reports its outcome only as a boolean.
 */
package com.evnelio.common.utils;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

    /**
     * Set by setError and cleared only through setZipError(false), so it carries over across calls
     * on the same instance.
     */
    boolean zipError = false;
    /**
     * Holds only the latest message, because each later error overwrites the earlier one.
     */
    String errorMessage = "";


    public void unzip(String _zipFile, File _targetLocation) {

        try {

            AppLogger.logMessage("   ZipHelper: ZipHelper.unzip() - File: " + _zipFile);
            // try-with-resources closes the archive even when an entry throws partway through.
            try (ZipFile zipfile = new ZipFile(_zipFile)) {

                int counter = 0;
                for (Enumeration<? extends ZipEntry> e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    // An IOException from opening an entry's streams, or a RuntimeException from
                    // createDirectory, ends the loop and lands in the outer catch, while copy
                    // failures are caught inside unzipEntry and the loop goes on.
                    unzipEntry(zipfile, entry, _targetLocation);
                    // Counts every entry visited, including entries rejected by the path check, so
                    // the logged number can exceed the files actually written.
                    counter++;
                }
                if (isZipError()) {
                    AppLogger.logMessage("Zip error occurred");

                } else {
                    AppLogger.logMessage("   num of entries unzipped: " + counter);
                }
            }
        } catch (Exception e) {
            AppLogger.logMessage("ZipHelper: ZipHelper.unzip() - Error extracting file " + _zipFile + ": " + e);
            setError(e.getMessage());
        }
    }

    private void unzipEntry(ZipFile zipfile, ZipEntry entry, File outputDir) throws IOException {


        File outputFile = new File(outputDir, entry.getName());

        // A rejected entry is skipped here without throwing, because isZipPathValid has already
        // logged it and set the error.
        if (!isZipPathValid(outputFile, outputDir)) {
            return;
        }

        if (entry.isDirectory()) {
            createDirectory(outputFile);
        } else {
            // Archives can list a file without a separate entry for its folder, or before that
            // entry, so the parent folder is created on demand.
            if (!outputFile.getParentFile().exists()) {
                createDirectory(outputFile.getParentFile());
            }

            AppLogger.logMessage("   ZipHelper: ZipHelper.unzipEntry() - Extracting: " + entry);
            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));


            try {
                copyStream(inputStream, outputStream);
            } catch (Exception e) {
                AppLogger.logMessage("ZipHelper: ZipHelper.unzipEntry() - Error: " + e);
                setError(e.getMessage());
            } finally {
                outputStream.close();
                inputStream.close();
            }
        }
    }

    private boolean isZipPathValid(File outputFile, File outputDir) {
        String outputFileCanonicalPath = null;
        String outputDirCanonicalPath = null;
        String message = "";
        boolean success = false;

        try {
            // Canonical paths resolve "..", so with outputDir /data/out an entry named ../x
            // becomes /data/x, which is neither the directory itself nor under the /data/out/
            // prefix and is rejected. The separator is appended before the prefix test so that a
            // sibling such as /data/outside does not pass as inside /data/out.
            outputDirCanonicalPath = outputDir.getCanonicalPath();
            outputFileCanonicalPath = outputFile.getCanonicalPath();

            if (outputFileCanonicalPath == null) {
                return false;
            } else if (!outputFileCanonicalPath.equals(outputDirCanonicalPath)
                    && !outputFileCanonicalPath.startsWith(outputDirCanonicalPath.endsWith(File.separator)
                            ? outputDirCanonicalPath : outputDirCanonicalPath + File.separator)) {
                message = String.format("ZipHelper: Zip Path Traversal Vulnerability with %s", outputFileCanonicalPath);
            } else {
                success = true;
            }
        } catch (Exception e) {
            // If canonicalization throws, success stays false, so the entry is rejected with the
            // exception's message.
            message = e.getMessage();
            e.printStackTrace();
        }
        // Each rejection is sent to Crashlytics as a non-fatal exception and also sets the zip
        // error.
        if (!success) {
            AppLogger.logMessage("ZipHelper: Zip Path Traversal Vulnerability check. \n outputFileCanonicalPath:" + outputFileCanonicalPath + " \n  destDirCanonicalPath:" + outputDirCanonicalPath);
            Exception ex = new Exception(message);
            FirebaseCrashlytics.getInstance().recordException(ex);
            AppLogger.logMessage(message);
            setError(message);
            return false;
        }
        return true;
    }

    private void setError(String message) {
        setZipError(true);
        errorMessage = message;
    }

    public String getError() {
        return errorMessage;
    }

    private void createDirectory(File dir) {

        AppLogger.logMessage("ZipHelper: ZipHelper.createDir() - Creating directory: " + dir.getName());
        if (!dir.exists()) {
            // mkdirs also creates missing parents, and its failure becomes a RuntimeException that
            // escapes unzipEntry and ends unzip through its catch.
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can't create directory " + dir);
            }
        } else {
            AppLogger.logMessage("ZipHelper: ZipHelper.createDir() - Exists directory: " + dir.getName());
        }

    }

    /**
     * Reads 1024-byte chunks until end of stream and writes only the bytes read, so a 2500-byte
     * input is written as 1024, 1024 and 452. Neither stream is flushed or closed here; the caller
     * owns both.
     */
    public void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int readCount = in.read(buffer);
            if (readCount == -1) {
                break;
            }
            out.write(buffer, 0, readCount);
        }
    }


    private static void zipFile(File file, String zipEntryName, ZipOutputStream zipOutputStream) throws IOException {

        // Hidden files are left out, and for a hidden directory its whole subtree is left out.
        if (file.isHidden()) {
            return;
        }

        if (file.isDirectory()) {
            // In zip format a trailing slash marks a directory entry, so one is added when it is
            // missing, and the entry is closed at once because it carries no data.
            if (zipEntryName.endsWith("/")) {
                zipOutputStream.putNextEntry(new ZipEntry(zipEntryName));
                zipOutputStream.closeEntry();
            } else {
                zipOutputStream.putNextEntry(new ZipEntry(zipEntryName + "/"));
                zipOutputStream.closeEntry();
            }
            File[] children = file.listFiles();
            for (File childFile : children) {
                // Child names are prefixed with the parent's entry name, so a folder docs holding
                // a.txt yields the entries "docs/" and "docs/a.txt".
                zipFile(childFile, zipEntryName + "/" + childFile.getName(), zipOutputStream);
            }
            return;
        }

        FileInputStream fileInputStream = new FileInputStream(file);
        ZipEntry zipEntry = new ZipEntry(zipEntryName);

        //attempting to set file modification time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // setLastModifiedTime with a FileTime needs API 26, and any failure is ignored so
                // the entry keeps its default timestamp.
                FileTime fileTime = FileTime.from(file.lastModified(), TimeUnit.MILLISECONDS);
                zipEntry.setLastModifiedTime(fileTime);
            } catch (Exception e) { }
        }

        // The entry is not closed explicitly; ZipOutputStream closes it on the next putNextEntry
        // or on close().
        zipOutputStream.putNextEntry(zipEntry);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = fileInputStream.read(buffer)) >= 0) {
            zipOutputStream.write(buffer, 0, length);
        }
        fileInputStream.close();
    }

    /**
     * Top-level entries are named by bare file name, so two sources with the same name in
     * different folders clash, ZipOutputStream throws on the duplicate, and the method returns
     * false. Results come only from the return value; zipError and errorMessage are not touched.
     */
    public boolean zip(File[] _files, String _zipFile) {

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(_zipFile);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);

            for (File file : _files) {
                zipFile(file, file.getName(), zipOutputStream);
            }

            // Closing the ZipOutputStream writes the archive's central directory, and the output
            // is not a complete zip until then.
            zipOutputStream.close();
            fileOutputStream.close();

        } catch (Exception e) {
            d.q(e, d.m(e, "Failed zipping: "));
            return false;
        }

        return true;
    }

    public boolean zip(String sourcePath, String zipFile) {
        final File file = new File(sourcePath);
        // A missing source path returns false without creating the output file.
        if (file.exists()) {
            ArrayList<File> list = new ArrayList<>();
            list.add(file);
            return zip(list, zipFile);
        } else {
            return false;
        }
    }

    public boolean zip(List<File> files, String zipFile) {
        boolean res = zip(files.toArray(new File[files.size()]), zipFile);
        return res;
    }

    public boolean isZipError() {
        return zipError;
    }

    public void setZipError(boolean zipError) {
        this.zipError = zipError;
    }

}
