/*
 * Carries the old and new passwords for a change, both encoded the same way: PasswordEncoder
 * output as UTF-8 bytes, then Base64 with no line breaks.
 */
package com.hd.smartVillage.restful.model.register;

import android.text.TextUtils;
import android.util.Base64;

import com.hd.smartVillage.restful.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;

/**
 * 更新密码
 */
public class UpdatePasswordRequest {
    private String oldPassword;
    private String newPassword;

    public UpdatePasswordRequest(String oldPassword, String newPassword) throws UnsupportedEncodingException {
        // Each password is checked on its own, so an empty old password leaves oldPassword null
        // while the new one is still encoded.
        if (!TextUtils.isEmpty(oldPassword)) {
            this.oldPassword = Base64.encodeToString(PasswordEncoder.encode(oldPassword).getBytes("UTF-8"), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(newPassword)) {
            this.newPassword = Base64.encodeToString(PasswordEncoder.encode(newPassword).getBytes("UTF-8"), Base64.NO_WRAP);
        }
    }
}
