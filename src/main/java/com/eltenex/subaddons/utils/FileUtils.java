/*
 * Moves bytes from a stream through one 8 KB buffer. readStream collects them in memory and
 * decodes them as UTF-8, and copyFile writes one path's contents to another. IO errors are printed
 * and swallowed, so readStream then returns an empty string.
 */
package com.eltenex.subaddons.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readStream(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(stream, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyFile(String originalPath, String newPath) {
        try {
            OutputStream out = new FileOutputStream(newPath);
            copy(new FileInputStream(originalPath), out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at the end of the stream, and only the bytes actually read are written,
        // so a short last read is not padded.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // copy closes only the input; closing the output is left to the caller.
        in.close();
    }
}
