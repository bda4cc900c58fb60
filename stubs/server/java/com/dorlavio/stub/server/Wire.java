/*
 * Undoes the main program's wire encoding of log-in fields (see StubServer): prjEncode of
 * com.dorlavio.core.foxitpep.util.Base64Encoder, and RSAUtils.encryptWithFixedKey done with this
 * server's public key (RSA/ECB/PKCS1Padding, Base64 without line breaks).
 */
package com.dorlavio.stub.server;

import javax.crypto.Cipher;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Wire {

    private Wire() {
    }

    /** The text prjEncode (standard Base64 of the UTF-8 bytes, one line) was given, or null when s is not Base64. */
    static String unPrj(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The text RSAUtils encrypted, or null when it does not decrypt with the server's key. */
    static String rsa(String base64, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A field sent as prjEncode(text) (a phone number, say); a field that is not is taken as sent. */
    static String plain(String wire) {
        String s = unPrj(wire);
        return s != null ? s : wire;
    }

    /**
     * What a user name field may mean, likeliest first: callers send prjEncode(RSA(name)),
     * prjEncode(name) or the bare name.
     */
    static List<String> nameCandidates(String wire, PrivateKey key) {
        List<String> out = new ArrayList<>();
        String unwrapped = unPrj(wire);
        if (unwrapped != null) {
            String decrypted = rsa(unwrapped, key);
            if (decrypted != null) out.add(decrypted);
            out.add(unwrapped);
        }
        out.add(wire);
        return out;
    }

    /** The password from userpassword: prjEncode(RSA(pwd)) when pw is "1", else prjEncode(pwd); null if undecodable. */
    static String password(String wire, boolean rsa, PrivateKey key) {
        String unwrapped = unPrj(wire);
        if (unwrapped == null) return null;
        return rsa ? rsa(unwrapped, key) : unwrapped;
    }
}
