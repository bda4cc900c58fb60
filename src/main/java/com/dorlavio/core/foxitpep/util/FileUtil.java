package com.dorlavio.core.foxitpep.util;

import android.graphics.Bitmap;

import com.dorlavio.core.foxitpep.PepApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * File names, sizes and the book files under the resource root.
 */
public class FileUtil {

    /**
     * Human-readable size, e.g. 0 gives "0B", 1536 gives "1.50KB", 5242880 gives "5.00MB".
     */
    public static String getFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The byte count as text; text that is not a number counts as 0.
     */
    public static String getFileSize(String size) {
        long bytes = 0;
        try {
            bytes = Long.parseLong(size.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFileSize(bytes);
    }

    /**
     * "a.b.txt" gives "a.b"; a name without a dot comes back unchanged.
     */
    public static String getFileNameNoEx(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * The extension without the dot: "a.b.txt" gives "txt". A name without one comes back
     * unchanged.
     */
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static void createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Writes the bitmap as PNG to dir/name and returns the file's size in bytes, 0 when nothing
     * was written.
     */
    public static long saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return 0;
        }
        createFolder(dir);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return file.length();
    }

    /**
     * Removes a book's local files: the PDF (51/<id>.pdf, or 51/<id>/ where older versions kept
     * it), the chapter archives (30/<id>/) and the unpacked resources (21/<id>/).
     */
    public static void deleteBook(String bookId) {
        String base = PepApp.getRootPath() + "/resource/pub_cloud/";
        deleteFile(new File(base + "51/" + bookId + ".pdf"));
        deleteFile(new File(base + "51/" + bookId));
        deleteFile(new File(base + "30/" + bookId));
        deleteFile(new File(base + "21/" + bookId));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
