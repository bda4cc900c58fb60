/*
 * Stand-in for the leo618 zip helper (com.leo618:zip), which is not served by the registries the
 * build uses. Unpacks with the served zip4j, on the calling thread; the callback runs there too.
 */
package com.leo618.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.List;

public class ZipManager {

    /**
     * Unpacks targetZipFilePath into destinationFolderPath, keeping the archive's folders. The
     * archive itself is left in place. A failure ends with onFinish(false).
     */
    public static void unzip(String targetZipFilePath, String destinationFolderPath, IZipCallback callback) {
        callback.onStart();
        boolean success = false;
        try (ZipFile zipFile = new ZipFile(targetZipFilePath)) {
            new File(destinationFolderPath).mkdirs();
            List<FileHeader> headers = zipFile.getFileHeaders();
            int total = headers.size();
            for (int i = 0; i < total; i++) {
                zipFile.extractFile(headers.get(i), destinationFolderPath);
                callback.onProgress((i + 1) * 100 / total);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onFinish(success);
    }
}
