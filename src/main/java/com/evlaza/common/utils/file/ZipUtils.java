/*
 * Extracts a zip archive into a target directory by streaming its entries in order. Each entry
 * name is resolved through entryFile, which rejects any name whose canonical path leaves the
 * target. Directory entries are created as folders, and file entries are copied out of the one
 * shared archive stream. Any exception stops the extraction, is logged and returns false, and
 * files already written stay on disk.
 */
package com.evlaza.common.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public final class ZipUtils {
    /**
     * unzip
     */
    public static boolean unzip(File zip, File targetDirectory) {
        ZipArchiveInputStream input = null;
        try {
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }

            input = new ZipArchiveInputStream(
                    new BufferedInputStream(new FileInputStream(zip), 1024));

            ZipArchiveEntry ze;
            // getNextZipEntry moves the stream to the next entry's data and returns null once the
            // archive ends.
            while ((ze = input.getNextZipEntry()) != null) {
                if (ze.isDirectory()) {
                    //create folders
                    entryFile(targetDirectory, ze.getName()).mkdirs();

                } else {
                    OutputStream output = null;
                    try {
                        // The entry's parent folder is created here, since archives need not
                        // contain separate directory entries.
                        File outFile = entryFile(targetDirectory, ze.getName());
                        outFile.getParentFile().mkdirs();
                        // Copying from input reads only the current entry's bytes, because the
                        // stream reports end of data at the entry boundary. Only output is closed
                        // here, since input must stay open for the next entry.
                        output = new BufferedOutputStream(new FileOutputStream(outFile), 1024);
                        // helper function to copy files between InputStream and OutputStream
                        IOUtils.copy(input, output);
                    } finally {
                        // closed quietly, close errors are ignored
                        IOUtils.closeQuietly(output);
                    }
                }
            }

            return true;

        } catch (Exception e) {
            // This also catches the IOException from entryFile, so one rejected name aborts the
            // whole extraction.
            Timber.w(e, "unzip error");
        } finally {
            IOUtils.closeQuietly(input);
        }

        return false;
    }

    // rejects entries whose names would resolve outside the target directory
    private static File entryFile(File targetDirectory, String name) throws IOException {
        File file = new File(targetDirectory, name);
        String base = targetDirectory.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Example: with target /data/out, the name "sub/a.txt" gives /data/out/sub/a.txt and
        // passes. The name "../x" resolves to /data/x and fails both tests. Adding the separator
        // keeps a sibling such as /data/out2 from passing the prefix test.
        if (!path.equals(base) && !path.startsWith(base + File.separator)) {
            throw new IOException("Zip entry outside of target directory: " + name);
        }
        return file;
    }


}
