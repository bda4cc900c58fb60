package com.dorlavio.core.foxitpep.util.filedecode;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.libcommon.PEPLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the tool packages the file host serves (GGB.tool, cartTool.zip, the voice evaluation
 * zips). A package is a zip archive with every byte XORed with the UTF-8 bytes of the key from
 * PepApp.initKeyDecode(), the key repeating from the package's first byte. Every package holds a
 * zip, so a result that does not start with a zip entry header ("PK" 3 4) means a wrong key or a
 * damaged download.
 */
public class DecodeFile {

    private static DecodeFile instance;

    private DecodeFile() {
    }

    public static synchronized DecodeFile getInstance() {
        if (instance == null) {
            instance = new DecodeFile();
        }
        return instance;
    }

    /**
     * Writes the decoded package to dst. When decoding fails no dst is left behind; that is how
     * callers tell success from failure.
     */
    public void decodeFile(File src, File dst) {
        byte[] key = PepApp.initKeyDecode().getBytes(StandardCharsets.UTF_8);
        boolean ok = false;
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            long pos = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                for (int i = 0; i < n; i++) {
                    buf[i] ^= key[(int) ((pos + i) % key.length)];
                }
                if (pos == 0 && !isZipHeader(buf, n)) {
                    break;
                }
                out.write(buf, 0, n);
                pos += n;
            }
            ok = pos > 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ok) {
            PEPLog.e(DecodeFile.class, "decode failed: " + src);
            dst.delete();
        }
    }

    /**
     * The whole file as bytes, or an empty array when it cannot be read.
     */
    public static byte[] getFileBuffer(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static boolean isZipHeader(byte[] buf, int length) {
        return length >= 4 && buf[0] == 'P' && buf[1] == 'K' && buf[2] == 3 && buf[3] == 4;
    }
}
