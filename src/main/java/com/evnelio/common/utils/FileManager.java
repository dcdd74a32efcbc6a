/*
 * Handles file-system tasks for the app: deleting, listing, comparing directory contents to name
 * sets, moving, reading and writing text, bytes or an HTTP response body, and copying from files
 * or content URIs. Instance methods are reached through a lazily created, synchronized singleton,
 * and the copy and existence helpers are static. Every write method creates missing parent folders
 * and deletes any existing file before writing. Failures come back as a false or null result, with
 * the cause logged or dropped, rather than as thrown exceptions.
 */
package com.evnelio.common.utils;

import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.evnelio.common.CommonInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

public class FileManager
{
    private static FileManager instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FileManager getInstance()
    {
        if (instance == null)
        {
            instance = new FileManager();
        }

        return instance;
    }

    /**
     * Returns false for null or missing files without trying to delete them.
     */
    public boolean deleteFile(File file)
    {
        boolean result = false;
        if(file != null && file.exists())
        {
            result = file.delete();
        }

        return result;
    }

    /**
     * Returns true only when every file was deleted, so an empty collection returns true, because
     * 0 equals 0. Files that fail to delete are skipped silently.
     */
    public boolean deleteFiles(final Collection<File> filesToBeDeleted)
    {
        int filesDeletedCount = 0;
        final int totalFilesCount = filesToBeDeleted.size();
        for (File file : filesToBeDeleted)
        {
            if(file.delete())
            {
                AppLogger.logMessage("   Deleted File: " + file.getName());
                ++filesDeletedCount;
            }
        }

        if(filesDeletedCount > 0)
        {
            AppLogger.logMessage("Deleted: " + filesDeletedCount + " Files.");
        }

        return filesDeletedCount == totalFilesCount;
    }

    /**
     * Deletes children depth-first, because a directory can only be removed once it is empty.
     */
    public void deleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory.isDirectory())
        {
            for (File child : fileOrDirectory.listFiles())
            {
                deleteRecursive(child);
            }
        }

        if(fileOrDirectory.delete() && fileOrDirectory.isFile())
        {
            AppLogger.logMessage("   Deleted File: " + fileOrDirectory.getName());
        }
    }

    /**
     * Available blocks times block size on external storage, truncated to whole MiB. For example,
     * 1,572,864 bytes gives 1.
     */
    public long freeStorageSpaceInMB()
    {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        final long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return bytesAvailable / (1024L * 1024L);
    }

    /**
     * Names only, not paths, in listing order.
     */
    public List<String> getFileNamesInPath(String path)
    {
        final List<File> files = getFilesInPath(path);

        final ArrayList<String> fileNames = new ArrayList<>();
        for (final File file : files) {
            fileNames.add(file.getName());
        }

        return fileNames;
    }

    // Returns the set of files that the given path does contain but are not in the names list
    public Set<File> getFilesForDeletion(Set<String> names, String path)
    {
        final HashSet<File> filesForDeletion = new HashSet<>();

        final List<File> files = getFilesInPath(path);
        for (final File file : files) {
            if (names.contains(file.getName()) == false)
            {
                filesForDeletion.add(file);
            }
        }

        return filesForDeletion;
    }

    /**
     * Creates the parent folders of path but not path itself. A missing path or a plain file
     * yields an empty list. A directory yields the fixed-size list from Arrays.asList, which
     * callers cannot add to.
     */
    public List<File> getFilesInPath(String path)
    {
        final List<File> returnList = new ArrayList<>();
        final File directory  = new File(path);
        if(directory.getParentFile() != null) {
            directory.getParentFile().mkdirs();
        }

        if (directory.exists() && directory.isDirectory()) {
            return Arrays.asList(directory.listFiles());
        }

        return returnList;
    }

    // Returns the set of names that are in the given list but the given directory does not hold any of the corresponding files
    public Set<String> getMissingFiles(Set<String> names, String path)
    {
        final HashSet<String> filesForDownload = new HashSet<>();

        final List<String> directoryFileNames = getFileNamesInPath(path);
        for (final String fileName : names) {
            if (directoryFileNames.contains(fileName) == false) {
                filesForDownload.add(fileName);
            }
        }

        return filesForDownload;
    }

    /**
     * Returns false when the source is missing. Otherwise the result is whatever renameTo reports.
     */
    public boolean moveFile(String inputPath, String outputPath)
    {
        final File inputFile = new File(inputPath);
        final File outputFile = new File(outputPath);
        if(!inputFile.exists()) {
            return false;
        }

        return inputFile.renameTo(outputFile);
    }

    /**
     * readLine strips line terminators, so lines are joined with no separator: "a\nb" reads as
     * "ab". Returns null when the file cannot be opened or read.
     */
    public String readFromFile(String filePath)
    {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));

            StringBuilder returnString = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                returnString.append(line);
                line = reader.readLine();
            }
            reader.close();
            return returnString.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the text with the platform default charset and returns false on IOException.
     */
    public boolean writeToFile(String data, String file)
    {
        File dest = new File(file);
        if(dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }

        if(dest.exists()){
            dest.delete();
        }

        try {
            FileOutputStream fout = new FileOutputStream(dest);
            OutputStreamWriter sw = new OutputStreamWriter(fout);
            sw.write(data);
            sw.close();
            fout.close();
            return true;
        } catch (IOException ioe) {
            Log.e("Exception", "File write failed: " + ioe.toString());
        }

        return false;
    }

    public boolean writeToFile(byte[] data, String file)
    {
        File dest = new File(file);
        if(dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }

        if(dest.exists()){
            dest.delete();
        }

        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream outputStream = new FileOutputStream(dest)) {
            outputStream.write(data);
            return true;
        } catch (IOException ioe) {
            Log.e("Exception", "File write failed: " + ioe.toString());
        }

        return false;
    }

    /**
     * Streams the body to disk in 4096-byte chunks. The finally block closes both streams, and the
     * outer catch turns any failure, including one from closing, into false.
     */
    public boolean writeToFile(ResponseBody body, String filePath)
    {
        try
        {
            File file = new File(filePath);
            if(file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }

            if(file.exists()) {
                file.delete();
            }

            InputStream is = body.byteStream();
            OutputStream os = null;

            try
            {
                byte[] fileReader = new byte[4096];

                os = new FileOutputStream(file);

                while (true)
                {
                    int read = is.read(fileReader);

                    // -1 marks the end of the body stream.
                    if (read == -1) {
                        break;
                    }

                    os.write(fileReader, 0, read);
                }

                os.flush();

                return true;
            }
            catch (Exception e) {
                return false;
            }
            finally {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
        catch(Exception err) {
            return false;
        }
    }

    /**
     * Returns true only after both streams have closed without error. A missing source or an
     * unwritable destination is logged and returns false.
     */
    public static boolean Copy(File src, File dst)
    {
        try (InputStream in = new FileInputStream(src))
        {
            try (OutputStream out = new FileOutputStream(dst))
            {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // The loop ends when read returns -1 at end of stream.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }

                AppLogger.logMessage("Copied File: " + src.getAbsolutePath() + " -> " + dst.getAbsolutePath());
            }
        }
        catch (Exception e) {
            AppLogger.logError("Failed copying File: " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Reads the URI through the application context's ContentResolver, so any URI that resolver
     * can open is accepted.
     */
    public static boolean Copy(Uri uri, File outputFile)
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        AppLogger.logMessage("Copying file to: " + outputFile.getAbsolutePath());
        try {
            inputStream = CommonInitializer.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
            // The copy fails when the output file has no parent folder; otherwise the folder is created if needed
            final File parentFolder = outputFile.getParentFile();
            if(parentFolder == null) {
                AppLogger.logMessage("Copy failed:" + outputFile.getAbsolutePath());
                return false;
            }
            parentFolder.mkdirs();

            outputStream = new FileOutputStream(outputFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }

            outputStream.flush();
            inputStream.close();
            outputStream.close();
            AppLogger.logMessage("Copy succeeded: " + outputFile.getAbsolutePath());
        } catch (Exception e) {
            AppLogger.logMessage("Copy failed:" + outputFile.getAbsolutePath() + ", " + e.getMessage());
            return false;
        } finally {
            // Closes both streams again on every path. Exceptions from closing are ignored.
            try {
                inputStream.close();
                outputStream.close();
            } catch (Exception ignore) {}
        }

        return true;
    }

    /**
     * Null or empty paths return false without touching the file system.
     */
    public static boolean FileExists(String filePath)
    {
        if(TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }
}
