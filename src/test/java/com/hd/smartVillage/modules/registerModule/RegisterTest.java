/*
 * Covers the three sign-up screens one at a time. RegisterActivity checks the phone and code and
 * hands the phone to SetPasswordActivity, which signs up and logs in; UserInfoActivity filters and
 * saves the name and sex. Each later screen is launched directly with the state the earlier one
 * would leave, such as the EXTRA_PHONE extra or a logged-in account.
 */
package com.hd.smartVillage.modules.registerModule;

import static com.hd.smartVillage.modules.registerModule.LoginTest.click;
import static com.hd.smartVillage.modules.registerModule.LoginTest.error;
import static com.hd.smartVillage.modules.registerModule.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.CommonH5Activity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;
import com.hd.smartVillage.restful.model.register.SendVerifyCodeRequest;
import com.hd.smartVillage.utils.SpUtils;

import org.junit.Test;

/** Sign-up: phone and code, password, user info. */
public class RegisterTest extends VillageTestBase {

    @Test
    public void registerRefusesAnExistingAccountAndHandsAValidCodeToSetPassword() throws Exception {
        server.seedUser("13800000001", "secret1");
        RegisterActivity register = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class)).get();
        type(register, R.id.et_input_phone, "13800000001");
        // An already registered phone gets the error, and the get-code button stays disabled.
        await(() -> "该手机号已注册，请直接登录".equals(String.valueOf(error(register, R.id.til_input_phone))));
        assertFalse(register.findViewById(R.id.bt_get_code).isEnabled());

        type(register, R.id.et_input_phone, "13800000002");
        await(() -> register.findViewById(R.id.bt_get_code).isEnabled());
        click(register, R.id.bt_get_code);
        await(() -> server.lastVerifyCode("13800000002") != null);
        type(register, R.id.et_input_code, server.lastVerifyCode("13800000002"));
        click(register, R.id.bt_register);
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = startedActivity(register, SetPasswordActivity.class)) != null);
        assertEquals("13800000002", next[0].getStringExtra("EXTRA_PHONE"));

        click(register, R.id.tv_agreement);
        // The agreement link opens CommonH5Activity with a page URL built on the server's base
        // URL.
        Intent agreement = startedActivity(register, CommonH5Activity.class);
        assertEquals(server.baseUrl() + "parkingPayment.html#/SmartVillageProtocal", agreement.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void setPasswordSignsUpLogsInAndAsksForUserInfo() throws Exception {
        // Sends a SIGNUP code for the phone through the API first, so the server is in the state
        // RegisterActivity would leave before this screen is launched with only the phone.
        ApiClient2.getSessionManager().sendVerifyCode(new SendVerifyCodeRequest("13800000002", RegisterUsageEnum.SIGNUP)).blockingFirst();
        SetPasswordActivity set = launch(SetPasswordActivity.class,
                new Intent(app, SetPasswordActivity.class).putExtra("EXTRA_PHONE", "13800000002")).get();
        type(set, R.id.et_set_password, "newpass1");
        type(set, R.id.et_confirm_password, "newpass2");
        assertEquals("两次输入的密码不一致", String.valueOf(error(set, R.id.til_confirm_password)));
        assertFalse(set.findViewById(R.id.bt_register).isEnabled());

        type(set, R.id.et_confirm_password, "newpass1");
        assertTrue(set.findViewById(R.id.bt_register).isEnabled());
        click(set, R.id.bt_register);
        await(() -> startedActivity(set, UserInfoActivity.class) != null);
        // Signing up stores the new account's token, yet the login flag is still false at this
        // point.
        assertEquals(server.tokenOf("13800000002"), SpUtils.getInstance().getString("Authorization"));
        assertFalse(LoginCache.isLoginFlag());
    }

    @Test
    public void userInfoKeepsLettersDigitsAndChineseAndSavesNameAndSex() throws Exception {
        loggedIn("13800000001", "secret1");
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent(app, UserInfoActivity.class)).get();
        assertFalse(info.findViewById(R.id.bt_complete).isEnabled());
        // The name filter drops the space and the exclamation mark, so "Li Na!张三" becomes
        // "LiNa张三".
        type(info, R.id.et_name, "Li Na!张三");
        assertEquals("LiNa张三", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
        click(info, R.id.bt_male);
        click(info, R.id.bt_complete);
        await(() -> startedActivity(info, HomepageActivity.class) != null);
        assertEquals("LiNa张三", LoginCache.loadLogin().getUserName());
        GetOwnerInfoData saved = ApiClient2.getSessionManager().getOwnerInfo(new GetOwnerInfoRequest()).blockingFirst().getData();
        assertEquals("LiNa张三", saved.getName());
        // bt_male is saved as sex code 1 on the server, and the filtered name is saved in both
        // LoginCache and the owner info.
        assertEquals(1, saved.getSexCode());
    }
}
