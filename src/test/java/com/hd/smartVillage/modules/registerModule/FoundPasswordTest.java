/*
 * Walks the found-password screen through its two ViewPager pages, phone and code first and then
 * the new password. Afterwards it proves the change by logging in directly through the API with
 * the old password and with the new one.
 */
package com.hd.smartVillage.modules.registerModule;

import static com.hd.smartVillage.modules.registerModule.LoginTest.click;
import static com.hd.smartVillage.modules.registerModule.LoginTest.error;
import static com.hd.smartVillage.modules.registerModule.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.admin.LoginRequest;

import org.junit.Test;

/** Found password: phone and code, then the new password. */
public class FoundPasswordTest extends VillageTestBase {

    /**
     * Logs in through ApiClient2 without any screen and returns only the result code, so the test
     * can compare it with SUCCESS.
     */
    private ResultCode login(String phone, String password) throws Exception {
        return ApiClient2.getSessionManager().login(new LoginRequest(phone, password, null)).blockingFirst().getCode();
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() throws Exception {
        server.seedUser("13800000001", "secret1");
        FoundPasswordActivity found = launch(FoundPasswordActivity.class, new Intent(app, FoundPasswordActivity.class)).get();
        type(found, R.id.et_input_phone, "13800000002");
        // An unregistered number must get the phone error; the registered number then enables the
        // get-code button.
        await(() -> "该手机号尚未注册".equals(String.valueOf(error(found, R.id.til_input_phone))));

        type(found, R.id.et_input_phone, "13800000001");
        await(() -> found.findViewById(R.id.bt_get_code).isEnabled());
        click(found, R.id.bt_get_code);
        // The server keeps the last code it sent to each phone, and that code is typed in exactly
        // as sent.
        await(() -> server.lastVerifyCode("13800000001") != null);
        type(found, R.id.et_input_code, server.lastVerifyCode("13800000001"));
        click(found, R.id.bt_next);
        // Page index 1 is the password page, reached only after the code is accepted.
        await(() -> ((ViewPager) found.findViewById(R.id.vp_container)).getCurrentItem() == 1);

        type(found, R.id.et_set_password, "newpass1");
        // Mismatched passwords set the confirm error and keep the complete button disabled.
        type(found, R.id.et_confirm_password, "newpass2");
        assertEquals("两次输入的密码不一致", String.valueOf(error(found, R.id.til_confirm_password)));
        assertFalse(found.findViewById(R.id.bt_complete).isEnabled());
        type(found, R.id.et_confirm_password, "newpass1");
        click(found, R.id.bt_complete);
        // The screen finishes on success. The old password must then fail and the new one succeed.
        await(found::isFinishing);
        assertNotEquals(ResultCode.SUCCESS, login("13800000001", "secret1"));
        assertEquals(ResultCode.SUCCESS, login("13800000001", "newpass1"));
    }
}
