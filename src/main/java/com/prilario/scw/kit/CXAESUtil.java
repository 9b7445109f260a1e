/*
 * Encrypts a request string with AES under the UTF-8 bytes of AES_KEY and returns Base64 text.
 */
package com.prilario.scw.kit;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CXAESUtil {
    // 16 bytes key, placeholder
    public static final String AES_KEY = "YOUR_AES_KEY_16B";

    //aes 加密后 Base64
    public static String encrypt(String content) throws Exception {
        // AES accepts only 16, 24 or 32 key bytes; any other UTF-8 length makes init throw.
        SecretKeySpec key = new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES");
        // ECB takes no IV; PKCS5 padding rounds a 20-byte input up to 32 bytes.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = cipher.doFinal(content.getBytes("UTF-8"));
        // Base64.DEFAULT inserts line breaks; AppKit.ChangeStr removes them.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
