/*
 * Login request body carrying a username, a password and a dynamic verification code. The
 * three-argument constructor encodes a plain password for sending. The two-argument constructor
 * turns a Base64 string back into decoded text.
 */
package com.hd.smartVillage.restful.model.admin;

import android.text.TextUtils;
import android.util.Base64;

import com.hd.smartVillage.restful.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;

public class LoginRequest {

    private String username;
    private String password;
    //动态验证码
    private String verifycode;

    public LoginRequest(String username, String password, String verifycode) throws UnsupportedEncodingException {
        this.username = username;

        // An empty or null password leaves the field null. Otherwise the password goes through
        // PasswordEncoder, and the result is Base64-encoded without line breaks.
        if (!TextUtils.isEmpty(password)) {
            password = PasswordEncoder.encode(password);
            this.password = Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP);
        }

        this.verifycode = verifycode;
    }

    /**
     * Leaves verifycode null. The decoded bytes become a String in the platform default charset,
     * and an encoding failure leaves password null.
     */
    public LoginRequest(String username, String base64EncodePassword) {
        this.username = username;

        try {
            byte[] passToBase64Bytes = Base64.decode(base64EncodePassword.getBytes("UTF-8"), Base64.NO_WRAP);
            this.password = new String(passToBase64Bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifycode() {
        return verifycode;
    }
}
