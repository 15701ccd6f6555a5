/*
 * String helpers that turn plain text into Base64 with a fixed prefix, into chunked RSA
 * ciphertext, into lowercase hex MD5, and into a signed URL. signUrl combines md5 and base64Encode
 * with login state read from UserSession. No method keeps state, and failures come back as null,
 * an empty string or the unchanged input instead of an exception.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.mia.miababy.api.UserSession;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class CryptoUtils {

    /**
     * The prefix is added before encoding, so it ends up inside the Base64 output; null or empty
     * input gives null.
     */
    public static String encodeWithPrefix(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        String encodeStr = "shopapp" + data;
        try {
            byte[] buffer = encodeStr.getBytes("UTF-8");
            String encoded = new String(Base64.encode(buffer, 0, buffer.length, Base64.NO_WRAP), "UTF-8");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the Base64 ciphertext of each chunk joined with no separator, or an empty string on
     * any failure, such as null data or a malformed key.
     */
    public static String rsaEncrypt(String data, String publicKeyStr) {
        try {
            byte[] buffer = Base64.decode(publicKeyStr, Base64.NO_WRAP);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            // PKCS#1 v1.5 padding takes 11 bytes of each block, and a char may need up to three
            // UTF-8 bytes, so chunks are sized in chars; a 1024-bit key gives 128 bytes and (128 -
            // 11) / 3 = 39 chars per chunk.
            int key_len = publicKey.getModulus().bitLength() / 8;
            String[] datas = splitString(data, (key_len - 11) / 3);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            StringBuilder builder = new StringBuilder();
            for (String s: datas) {
                builder.append(Base64.encodeToString(cipher.doFinal(s.getBytes("UTF-8")), Base64.NO_WRAP));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Cuts the string into pieces of len chars, with the remainder last: "abcdefghij" with len 4
     * gives "abcd", "efgh", "ij"; len must be positive, and empty input gives an empty array.
     */
    private static String[] splitString(String string, int len) {

        int x = string.length() / len;
        int y = string.length() % len;
        int z = 0;
        if (y != 0) {
            z = 1;
        }
        String[] strings = new String[x + z];
        String str = "";
        for (int i = 0; i < x + z; i++) {
            if (i == x + z - 1 && y != 0) {
                str = string.substring(i * len, i * len + y);
            } else {
                str = string.substring(i * len, i * len + len);
            }
            strings[i] = str;
        }
        return strings;
    }

    public static String md5(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            int len = bytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // Bytes below 0x10 get a leading zero so every byte is two hex digits and the
                // digest is always 32 characters.
                if ((bytes[i] & 0xff) < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString(bytes[i] & 0xff));
            }
            in = sb.toString();
        } catch (Exception e) {
            // on any failure the input is returned unchanged
        }
        return in;
    }


    // decodeWithPrefix for plus members only; everyone else gets null.
    public static String decodeWithPrefixChecked(String data) {
        return UserSession.isPlusMember() ? decodeWithPrefix(data) : null;
    }
    /**
     * Drops the first seven characters and Base64-decodes the rest; input of seven chars or fewer,
     * or a rest that is not valid Base64, returns null.
     */
    public static String decodeWithPrefix(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        if (data.length() <= 7) {
            return null;
        }
        String newstr = data.substring(7, data.length());
        try {
            byte[] buffer = newstr.getBytes("UTF-8");
            String encoded = new String(Base64.decode(buffer, 0, buffer.length, Base64.NO_WRAP), "UTF-8");
            return encoded;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String signUrl(String url ) {
        if (TextUtils.isEmpty(url)) return null;
        // Logged-out callers get the URL back unsigned; a logged-in user with an empty id gets
        // null.
        if (!UserSession.isLoggedIn()) return url;
        // The sign value is the last seven hex digits of the URL's MD5, upper-cased, followed
        // directly by the Base64 user id; a URL that already holds a "?" gets "&sign=" appended
        // instead of "?sign=".
        String signupString = md5(url).substring(md5(url).length() - 7, md5(url).length()).toUpperCase();
        String userid = UserSession.getUserId();

        if (TextUtils.isEmpty(userid)) return null;

        userid = base64Encode(userid);

        String finalUrl = url + (url.contains("?") ? "&sign=" : "?sign=") + signupString + userid;
        return finalUrl;

    }

    private static String base64Encode(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            byte[] buffer = data.getBytes("UTF-8");
            String encoded = new String(Base64.encode(buffer, 0, buffer.length, Base64.NO_WRAP), "UTF-8");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
