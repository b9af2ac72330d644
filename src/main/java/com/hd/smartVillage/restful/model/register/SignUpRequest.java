/*
 * Sign-up request carrying a phone number and an encoded password.
 */
package com.hd.smartVillage.restful.model.register;

import android.text.TextUtils;
import android.util.Base64;

import com.hd.smartVillage.restful.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;

/**
 * 注册.
 */
public class SignUpRequest {

    private String phone;
    private String password;

    /**
     * UnsupportedEncodingException is declared because getBytes takes the charset by name, though
     * UTF-8 is always available.
     */
    public SignUpRequest(String phone, String password) throws UnsupportedEncodingException {
        this.phone = phone;
        // A null or empty password leaves the field null instead of being encoded.
        if (!TextUtils.isEmpty(password)) {
            // Same encoding as password reset: PasswordEncoder output, UTF-8, Base64 with no wrapping.
            this.password = Base64.encodeToString(PasswordEncoder.encode(password).getBytes("UTF-8"), Base64.NO_WRAP);
        }
    }
}
