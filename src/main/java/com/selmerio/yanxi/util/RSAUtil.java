/*
 * Encrypts the UTF-8 text in chunks because PKCS#1 padding limits the plaintext of one RSA block.
 * The chunks' ciphertexts are appended in order, and the whole is Base64-encoded without line
 * breaks. Any failure, from a malformed key to the encryption itself, returns the empty string.
 */
package com.selmerio.yanxi.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as Base64 (X.509); the result is Base64 too.
 */
public class RSAUtil {

    /**
     * Each doFinal encrypts at most this many bytes, so 300 bytes go as 117, 117 and 66.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String getRASEncrypt(String content, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = content.getBytes(Charset.forName("UTF-8"));
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
