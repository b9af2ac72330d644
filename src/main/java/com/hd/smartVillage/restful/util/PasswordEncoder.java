/*
 * Turns a password into a fixed-length hash string; a null password throws NullPointerException at
 * getBytes.
 */
package com.hd.smartVillage.restful.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：登录、注册、重置和修改密码都先经过这里，所以同一密码总是得到同一串。
 * A one-way SHA-256 digest of the password's UTF-8 bytes, as lower-case hex text.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(Charset.forName("UTF-8")));
            // SHA-256 gives 32 bytes, so exactly 64 characters are needed and the builder never
            // grows.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask turns the signed byte into 0 to 255, so -1 prints as ff rather than
                // ffffffff, and %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this checked exception is wrapped unchecked.
            throw new IllegalStateException(e);
        }
    }
}
