/*
 * Provides RSA public-key encryption and salted MD5 hashing. encrypt builds a PublicKey from the
 * Base64 text in publicKeyString via getPublicKey, encrypts the content, and returns Base64 text.
 * Md5 appends md5Salt before hashing and returns lowercase hex.
 */
package com.prilario.scw.kit;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaPackKit {
    public static String publicKeyString = "MIGhEG5WKXmHSLa5SERJHKFXS5FETNDGdJWOtNSjJZnsZRQVMg7f4mSgEOXFRBd1\r" +
            "EUMIe/LcKsU+xOroiOr6WJQhIcA0xbn/VWh6UZR6MatEfh6m01AhPCbp0NQZzMFz\r" +
            "9BkHO3FnqRI4FGa+/8N+uRs2EYOYVBe+RUwYk3Mj4VT+yEE/r0G20jUArOAe+oLW\r" +
            "zkWOv3ZtdHtVJmv6hwIDAQAB\r";
    public static String publicAESKeyString = "MIGhEG5WKXmHSLa5SERJHKFXS5FETNDGdJWOtNSjJZnsZRQVMg7f4mSgEOXFRBd1\r" +
            "EUMIe/LcKsU+xOroiOr6WJQhIcA0xbn/VWh6UZR6MatEfh6m01AhPCbp0NQZzMFz\r" +
            "9BkHO3FnqRI4FGa+/8N+uRs2EYOYVBe+RUwYk3Mj4VT+yEE/r0G20jUArOAe+oLW\r" +
            "zkWOv3ZtdHtVJmv6hwIDAQAB\r";
    // appended before hashing in Md5
    public static String md5Salt ="YOUR_MD5_SALT";

    public static PublicKey getPublicKey(String publicKey) throws Exception {
        byte[] buffer= Base64.decode(publicKey, Base64.DEFAULT);
        // The key factory is requested from the BC provider by name, so getInstance throws if that
        // provider is not registered. The decoded bytes must form an X.509 SubjectPublicKeyInfo
        // structure.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        return keyFactory.generatePublic(keySpec);
    }

    //rsa 对data进行加密
    public static String encrypt(String content) throws Exception {
        PublicKey pubKey = getPublicKey(publicKeyString);


        Cipher cipher = Cipher.getInstance( "RSA/NONE/PKCS1Padding" ) ; //用公钥做加密
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // PKCS#1 v1.5 padding allows at most the modulus length minus 11 bytes of input, so longer
        // content makes doFinal throw. getBytes uses the platform default charset.
        byte[] data=cipher.doFinal(content.getBytes());//rsa加密后的数据
        // Base64.DEFAULT wraps its output with line breaks, so the returned text can contain
        // newline characters.
        return Base64.encodeToString(data, Base64.DEFAULT);

    }
   //md5
    public static String Md5(String string) {

        // Null or empty input returns an empty string without hashing, and so does a missing MD5
        // algorithm.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5;
        string+=md5Salt;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // The mask maps negative bytes to 0-255, and single-digit results get a leading
                // zero, so every byte yields two hex digits. For example, 0x0a gives 0a, -1 gives
                // ff, and the 16-byte digest gives 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
