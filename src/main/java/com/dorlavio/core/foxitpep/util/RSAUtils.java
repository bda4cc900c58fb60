/*
 * Produces RSA-encrypted, Base64 strings with the public key in NBkey, which the system property
 * szjc.rsaPublicKey overrides. getToken wraps a user id and an expiry time in JSON before
 * encrypting, while encryptWithFixedKey encrypts text as given; both go through encrypt, which
 * parses the key again on every call.
 */
package com.dorlavio.core.foxitpep.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class RSAUtils {
    /**
     * Base64 DER public key. The embedded line breaks are skipped when it is decoded with
     * Base64.DEFAULT. The setting "szjc.rsaPublicKey" names the key of another server (the stand-in).
     */
    private static String NBkey = System.getProperty("szjc.rsaPublicKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlKNohrEhgCHoEQIqGnN7LQynk\n" +
            "B5TyjE4dp+72AhN0zHaSrfSjzkdXFh56LqopMAbHnK9uS6mPXongawAFmgfGzyvR\n" +
            "wkm5Da1jagtNhf8BU2516GC7lncu74xUPAHmwFDVh/XNQaTU0hZpl9e4sh/Ux24o\n" +
            "3i3ueD4JEszRowqYbQIDAQAB");
    /**
     * The expiry is local time plus 24 hours, formatted as yyyy-MM-dd HH:mm:ss; any JSON or cipher
     * error returns null.
     */
    public static String getToken(String uid) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, 24);
        String exp = sdf.format(calendar.getTime());
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("exp", exp);
            return encrypt(json.toString(), NBkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike getToken, errors are thrown to the caller.
     */
    public static String encryptWithFixedKey(String text) throws Exception {
        return encrypt(text, NBkey);
    }

    private static String encrypt(String content, String key) throws Exception {
        byte[] decryptBase64 = Base64.decode(key, Base64.DEFAULT);
        RSAPublicKey pubkey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decryptBase64));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubkey);
        // PKCS#1 v1.5 padding limits the input to the key's modulus size minus 11 bytes; longer
        // content makes doFinal throw, since no chunking is done.
        byte[] encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }
}
