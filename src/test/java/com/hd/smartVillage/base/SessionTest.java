/*
 * Robolectric tests for the login session: token expiry seen from MeActivity, logout from the
 * settings page, and the upgrade dialog on the home screen. Each test logs in or sets up the
 * server's answers, launches the screen, and waits with await() for the asynchronous network work.
 * It then checks preferences, caches, the server's token and the dialogs Robolectric has shown.
 */
package com.hd.smartVillage.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.indexModule.view.CommonDialog;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.modules.registerModule.LoginByPasswordActivity;
import com.hd.smartVillage.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Token expiry, logout and the upgrade check. */
public class SessionTest extends VillageTestBase {

    @Test
    public void anExpiredTokenLogsInAgainSilentlyThenSendsToLoginWhenThatFails() throws Exception {
        loggedIn("13800000001", "secret1");
        // Overwriting the stored Authorization makes the next request fail. The screen must log in
        // again on its own, and await ends once the stored token equals the server's token for
        // this user.
        SpUtils.getInstance().put("Authorization", "expired");
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        await(() -> server.tokenOf("13800000001").equals(SpUtils.getInstance().getString("Authorization")));
        // No activity may start, which shows that the silent re-login did not fall back to the
        // login screen.
        assertNull(shadowOf(me).getNextStartedActivity());

        SpUtils.getInstance().put("Authorization", "expired-again");
        // With a changed saved PASSWORD the silent re-login cannot succeed. MeActivity must then
        // start LoginByPasswordActivity for a result.
        SpUtils.getInstance().put("PASSWORD", "d3Jvbmc=");
        MeActivity again = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        await(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
        assertEquals(LoginByPasswordActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void logoutLeavesTheAppLoggedOut() throws Exception {
        loggedIn("13800000001", "secret1");
        String token = server.tokenOf("13800000001");
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_setting).performClick();
        // idle() runs the pending main-looper work, so the settings views are in place before
        // logoutBtn is looked up.
        idle();
        me.findViewById(R.id.logoutBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog logs out asynchronously. After the login cache empties, both
        // preference keys must be empty strings, no house is current, the app is logged out and
        // the server issued a new token for the user.
        await(() -> LoginCache.loadLogin() == null);
        assertEquals("", SpUtils.getInstance().getString("Authorization"));
        assertEquals("", SpUtils.getInstance().getString("NFC_UUID"));
        assertNull(HouseCache.getCurrentHouse());
        assertFalse(SmartVillageApp.getInstance().isLoggedIn());
        assertNotEquals(token, server.tokenOf("13800000001"));
    }

    /**
     * Returns the first shown dialog that is a CommonDialog, or null if there is none. Other shown
     * dialogs are skipped.
     */
    private static Dialog upgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theUpgradeDialogShowsForANewerVersionOnly() throws Exception {
        // Version code 1 must not show the dialog. Absence cannot be awaited, so the test sleeps
        // 500 ms and drains the looper before it checks.
        server.setUpgrade(1, "新版本", "修复问题", false, server.baseUrl() + "app.apk");
        launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        Thread.sleep(500);
        idle();
        assertNull(upgradeDialog());

        // Version code 2 counts as newer, so the dialog must appear with the description text in
        // it.
        server.setUpgrade(2, "新版本", "修复问题", true, server.baseUrl() + "app.apk");
        launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        await(() -> upgradeDialog() != null);
        Dialog dialog = upgradeDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复问题"));
    }
}
