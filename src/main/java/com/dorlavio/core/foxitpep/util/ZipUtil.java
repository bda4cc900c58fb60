package com.dorlavio.core.foxitpep.util;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.List;

/**
 * Unpacks an archive into a folder, keeping the archive's folder structure. zip4j refuses
 * entries that would land outside the folder.
 */
public class ZipUtil {

    /**
     * With deleteZip the archive is removed once everything is unpacked; on failure it stays.
     */
    public static void unZip(String destDir, String zipPath, boolean deleteZip) throws Exception {
        extract(destDir, zipPath, deleteZip, null);
    }

    /**
     * Reports progress in percent of entries, ending with 100. A failure goes to onError and
     * nothing is thrown.
     */
    public static void unZip(String destDir, String zipPath, boolean deleteZip, InnerCallback callback) {
        try {
            extract(destDir, zipPath, deleteZip, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    private static void extract(String destDir, String zipPath, boolean deleteZip, InnerCallback callback) throws Exception {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            List<FileHeader> headers = zipFile.getFileHeaders();
            int total = headers.size();
            for (int i = 0; i < total; i++) {
                zipFile.extractFile(headers.get(i), dest.getAbsolutePath());
                if (callback != null && i + 1 < total) {
                    callback.onProgress((i + 1) * 100 / total);
                }
            }
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
        if (callback != null) {
            callback.onProgress(100);
        }
    }

    public interface InnerCallback {
        void onProgress(int progress);

        void onError(String msg);
    }
}
