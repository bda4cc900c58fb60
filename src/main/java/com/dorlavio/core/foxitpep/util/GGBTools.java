/*
 * Turns a ggb file into an HTML page. The file at bodyContent goes through DecodeFile into
 * decode.ggb beside the ggb_pad.html template. That output is read into bytes, Base64-encoded and
 * put into the template's empty ggbBase64 entry. The page text is then appended to the cache file
 * at markPath under the SubjectToolsManager root, and finish() is called on the listener.
 */
package com.dorlavio.core.foxitpep.util;

import android.util.Log;

import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.util.filedecode.DecodeFile;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Objects;

/**
 * 将ggb转化成指定格式的html文件（将ggb文件转化为base64将其保存到html中）
 */

public class GGBTools {
    public static void replaceBase64(String markPath, String bodyContent, ReplaceMathResListener listener) {
        // The template path is relative to the SubjectToolsManager root. When the template is
        // missing, the method returns early and the listener is never called.
        String ggbPadPath = "resource/pub_cloud/tool/ggb_pad.html";
        String htmlPath = SubjectToolsManager.getSTpath() + ggbPadPath;
        String cachePath = SubjectToolsManager.getSTpath() + markPath;
        File htmlFile = new File(htmlPath);
        if (!htmlFile.exists()) {
            return;
        }

        byte[] fileByte = new byte[0];
        File file = new File(bodyContent);
        // The decode target sits beside the template, so every call uses this same decode.ggb
        // path.
        File decodeFile = new File(htmlFile.getParent() + "/decode.ggb");
        DecodeFile.getInstance().decodeFile(file, decodeFile);
        try {
            // If reading fails, the array stays empty and is still encoded and inserted.
            fileByte = toByteArray(decodeFile);
        } catch (IOException e) {
            Log.d("ResTool", "toByteArray fail");
        }
        String base64 = Base64Encoder.encode(fileByte);
        String result = getFileContent(htmlFile, base64);
        try {
            // 获取路径及文件名
            File f = new File(cachePath);
            // 文件不存在时创建
            if (!f.exists()) {
                Log.d("TestFile", "Create the file:" + cachePath);
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            // Mode rwd writes content synchronously to storage. Seeking to the current length
            // appends, so an existing cache file keeps its old content ahead of the new page.
            RandomAccessFile raf = new RandomAccessFile(f, "rwd");
            raf.seek(f.length());
            raf.write(result.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
        // This is reached even when writing failed, because that exception is only logged.
        listener.finish();
    }

    /**
     * Returns the template text with the empty ggbBase64 value filled in. A directory, or a name
     * not ending in html, yields an empty string.
     */
    private static String getFileContent(File file, String base64) {
        StringBuilder fileContent = new StringBuilder();
        if (!file.isDirectory()) {
            if (file.getName().endsWith("html")) {
                try {
                    InputStream is = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        if (line.contains("\"ggbBase64\":")) {
                            // Only the exact empty placeholder "ggbBase64":"" is replaced. A key
                            // that already holds a value passes through unchanged.
                            line = line.replace("\"ggbBase64\":", "\"ggbBase64\":").replace("\"ggbBase64\":\"\"", "\"ggbBase64\":\"" + base64 + "\"");
                        }
                        fileContent.append(line);
                        fileContent.append("\n");
                    }
                    is.close();
                } catch (FileNotFoundException e) {
                    Log.d("ResTool", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("ResTool", String.valueOf(e.getMessage()));
                }

            }
        }
        return fileContent.toString();
    }

    /**
     * Reads the whole file in 1024-byte chunks into a buffer presized to the file length cast to
     * int.
     */
    private static byte[] toByteArray(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException("file not exists");
        }
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
             BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public interface ReplaceMathResListener{
        void finish();
    }
}
