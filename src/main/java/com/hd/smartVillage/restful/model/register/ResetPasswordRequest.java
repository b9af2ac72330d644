package com.hd.smartVillage.restful.model.register;

import android.text.TextUtils;
import android.util.Base64;

import com.hd.smartVillage.restful.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;

/**
 * 重置密码.
 */
public class ResetPasswordRequest {

    private String phone;
    private String password;

    /**
     * A null or empty password leaves the field null rather than encoding an empty string.
     */
    public ResetPasswordRequest(String phone, String password) throws UnsupportedEncodingException {
        this.phone = phone;
        if (!TextUtils.isEmpty(password)) {
            // The PasswordEncoder digest is taken as UTF-8 bytes and Base64-encoded without line breaks.
            this.password = Base64.encodeToString(PasswordEncoder.encode(password).getBytes("UTF-8"), Base64.NO_WRAP);
        }
    }
}
