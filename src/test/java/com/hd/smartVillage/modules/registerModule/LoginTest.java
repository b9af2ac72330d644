/*
 * Exercises the password login screen, the verify-code login screen and the links between them,
 * and checks what a successful login stores in SpUtils and LoginCache. The static type, click and
 * error helpers are shared with the other registration tests. Each helper idles the main looper
 * after acting, so validation triggered by the change has run before the next assertion. The
 * verify-code test swaps in a TestScheduler for the computation scheduler, and resetRx undoes that
 * after every test.
 */
package com.hd.smartVillage.modules.registerModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.utils.SpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two login screens. */
public class LoginTest extends VillageTestBase {

    /**
     * Sets the field's text and then idles, so text listeners and any work they post to the main
     * looper have run before the caller asserts.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        idle();
    }

    static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        idle();
    }

    /**
     * Returns the error currently shown by the TextInputLayout with this id. Callers wrap it in
     * String.valueOf, which turns a missing error into "null" instead of throwing.
     */
    static CharSequence error(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    /**
     * True only if a dialog has been shown and its decor view's texts include this one; the null
     * check covers the case where no dialog has appeared yet.
     */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void loginByPasswordChecksTheAccountAndStoresTheLogin() throws Exception {
        server.seedUser("13800000001", "secret1");
        LoginByPasswordActivity login = launch(LoginByPasswordActivity.class, new Intent(app, LoginByPasswordActivity.class)).get();
        type(login, R.id.et_input_phone, "13800000002");
        await(() -> "该手机号尚未注册".equals(String.valueOf(error(login, R.id.til_input_phone))));
        // Five characters, below the range that the password error states, so sign-in stays
        // disabled.
        type(login, R.id.et_input_password, "12345");
        assertEquals("密码为6-16位字母、数字或符号", String.valueOf(error(login, R.id.til_input_password)));
        assertFalse(login.findViewById(R.id.bt_sign_in).isEnabled());

        type(login, R.id.et_input_phone, "13800000001");
        // A well-formed but wrong password enables the button, and the server's refusal arrives as
        // a dialog.
        type(login, R.id.et_input_password, "wrong12");
        assertTrue(login.findViewById(R.id.bt_sign_in).isEnabled());
        click(login, R.id.bt_sign_in);
        await(() -> dialogShows("用户名或密码错误"));

        type(login, R.id.et_input_password, "secret1");
        click(login, R.id.bt_sign_in);
        await(() -> startedActivity(login, HomepageActivity.class) != null);
        String token = server.tokenOf("13800000001");
        // A successful login stores the server's token under Authorization, the phone under
        // USERNAME and the token in LoginCache. Under PASSWORD it stores the Base64 of the
        // password as LoginRequest holds it, not of the typed text.
        assertEquals(token, SpUtils.getInstance().getString("Authorization"));
        assertEquals("13800000001", SpUtils.getInstance().getString("USERNAME"));
        assertEquals(token, LoginCache.loadLogin().getToken());
        assertEquals(Base64.encodeToString(new LoginRequest("13800000001", "secret1", null).getPassword().getBytes("UTF-8"),
                Base64.NO_WRAP), SpUtils.getInstance().getString("PASSWORD"));

        // Logged in already (a 401 re-login): the screen hands back to its caller.
        LoginByPasswordActivity again = launch(LoginByPasswordActivity.class, new Intent(app, LoginByPasswordActivity.class)).get();
        type(again, R.id.et_input_phone, "13800000001");
        type(again, R.id.et_input_password, "secret1");
        click(again, R.id.bt_sign_in);
        await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @After
    public void resetRx() {
        // Clears the scheduler hook set by the verify-code test, so a frozen TestScheduler cannot
        // leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void loginByVerifyCodeCountsDownThenLogsInWithTheCode() throws Exception {
        server.seedUser("13800000001", "secret1");
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler, so routing that scheduler to this
        // TestScheduler makes time move only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginByVerifyCodeActivity login = launch(LoginByVerifyCodeActivity.class, new Intent(app, LoginByVerifyCodeActivity.class)).get();
        Button getCode = login.findViewById(R.id.bt_get_code);
        type(login, R.id.et_input_phone, "13800000001");
        await(getCode::isEnabled);
        click(login, R.id.bt_get_code);
        // triggerActions runs only what is due at the current virtual time: the first countdown
        // text appears and the button is disabled.
        clock.triggerActions();
        idle();
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        await(() -> server.lastVerifyCode("13800000001") != null && ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());
        // After 60 virtual seconds the countdown ends, and the button shows the re-get text and is
        // enabled again.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(login, R.id.et_input_code, server.lastVerifyCode("13800000001"));
        click(login, R.id.bt_sign_in);
        await(() -> startedActivity(login, HomepageActivity.class) != null);
        assertEquals(server.tokenOf("13800000001"), SpUtils.getInstance().getString("Authorization"));
    }

    @Test
    public void theLoginLinksLeadToTheOtherLoginRegisterAndFoundPassword() {
        LoginByPasswordActivity byPassword = launch(LoginByPasswordActivity.class, new Intent(app, LoginByPasswordActivity.class)).get();
        click(byPassword, R.id.tv_register);
        assertNotNull(startedActivity(byPassword, RegisterActivity.class));
        click(byPassword, R.id.tv_forgot_password);
        assertNotNull(startedActivity(byPassword, FoundPasswordActivity.class));
        // The switch to the other login type is the last link clicked, and by then the screen must
        // be finishing.
        click(byPassword, R.id.tv_login_by_verify_code);
        assertNotNull(startedActivity(byPassword, LoginByVerifyCodeActivity.class));
        assertTrue(byPassword.isFinishing());

        LoginByVerifyCodeActivity byCode = launch(LoginByVerifyCodeActivity.class, new Intent(app, LoginByVerifyCodeActivity.class)).get();
        click(byCode, R.id.tv_register);
        assertNotNull(startedActivity(byCode, RegisterActivity.class));
        click(byCode, R.id.tv_forgot_password);
        assertNotNull(startedActivity(byCode, FoundPasswordActivity.class));
        click(byCode, R.id.tv_login_by_password);
        assertNotNull(startedActivity(byCode, LoginByPasswordActivity.class));
        assertTrue(byCode.isFinishing());
    }
}
