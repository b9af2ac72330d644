package com.hd.smartVillage.modules.meModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.registerModule.LoginByPasswordActivity;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduPayService;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduService;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.register.GetImageData;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.utils.CacheUtil;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoRequest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" jobs, driven from MeActivity against the village server stand-in. */
public class MeJobsTest extends VillageTestBase {

    /**
     * The screen under test, set by openMe or by a test that launches it another way. page and tap
     * read it.
     */
    private MeActivity me;

    private MeActivity openMe() {
        me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        return me;
    }

    /** The view of the page on top. */
    private android.view.View page() {
        // Scans from the end of the manager's list and takes the last fragment that has a view and
        // is not hidden. When no fragment qualifies, as on the bare me page, it falls back to the
        // window's decor view.
        java.util.List<Fragment> pages = me.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).getView() != null && !pages.get(i).isHidden()) {
                return pages.get(i).getView();
            }
        }
        return me.getWindow().getDecorView();
    }

    /** Taps a view of the page on top. */
    private void tap(int id) {
        page().findViewById(id).performClick();
        // Idling after the click runs the work the click posted, such as showing the next
        // fragment, before the test looks again.
        idle();
    }

    private GetOwnerInfoData ownerInfo() {
        // Reads the owner info straight from the server, so assertions can compare the server with
        // the app's cache.
        return ApiClient2.getSessionManager().getOwnerInfo(new GetOwnerInfoRequest()).blockingFirst().getData();
    }

    @Test
    public void mePageOpensFromTheHomePageWithNameAndCounters() throws Exception {
        loggedIn("13800000001", "secret1");
        // A car and an approved face are set up before the homepage opens, so the me page can show
        // 1辆 and 已验证.
        ApiClient2.getSessionManager().insertCar(new InsertCarRequest("京A12345")).blockingFirst();
        ApiClient2.getSessionManager().updateFace(new FaceUpdateRequest("AAAA", "jpg", "face.jpg")).blockingFirst();
        server.approveFace("13800000001");
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        home.findViewById(R.id.stickyHeader).findViewById(R.id.iv_back).performClick();
        // The me page is opened from the intent the homepage actually started.
        me = launch(MeActivity.class, startedActivity(home, MeActivity.class)).get();
        assertNull(me.getSupportActionBar());   // its own title bar only
        TextView cars = me.findViewById(R.id.me_tv_car_count);
        // The car count arrives from an asynchronous request, hence the wait.
        await(() -> "1辆".equals(cars.getText().toString()));
        assertEquals("已验证", ((TextView) me.findViewById(R.id.me_tv_face_state)).getText().toString());
        assertEquals(LoginCache.loadLogin().getUserName(), ((TextView) me.findViewById(R.id.me_tv_name)).getText().toString());
    }

    @Test
    public void sexPickerSavesTheSex() throws Exception {
        loggedIn("13800000001", "secret1");
        openMe();
        tap(R.id.me_row_info);
        await(() -> LoginCache.loadOwnerInfo() != null);
        tap(R.id.rl_sex);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The test expects this popup choice to set sex code 2, shown as 女 below.
        popup.getContentView().findViewById(R.id.btn_photo).performClick();
        await(() -> LoginCache.loadOwnerInfo().getSexCode() == 2);
        assertEquals(2, ownerInfo().getSexCode());
        tap(R.id.iv_back);
        // Reopening the info page refills the sex label from the owner info, not from the earlier
        // popup.
        tap(R.id.me_row_info);                       // shown again from the owner info
        await(() -> "女".equals(((TextView) page().findViewById(R.id.tv_sex_value)).getText().toString()));
    }

    @Test
    public void nameIsSavedAndFollowedByTheMePage() throws Exception {
        loggedIn("13800000001", "secret1");
        openMe();
        tap(R.id.me_row_info);
        await(() -> LoginCache.loadOwnerInfo() != null);
        tap(R.id.rl_name);
        EditText name = page().findViewById(R.id.et_input_name);
        name.setText("张 三_");
        // The input drops the space and the underscore as they are typed.
        assertEquals("张三", name.getText().toString());
        tap(R.id.tv_more);
        await(() -> "张三".equals(LoginCache.loadOwnerInfo().getName()));
        assertEquals("张三", ownerInfo().getName());
        assertEquals("张三", ((TextView) page().findViewById(R.id.tv_name)).getText().toString());
        page().findViewById(R.id.iv_back).performClick();
        idle();
        // The me page shows the new name once the info page is closed.
        assertEquals("张三", ((TextView) me.findViewById(R.id.me_tv_name)).getText().toString());
    }

    /** A JPEG of the given size at path, as a camera or gallery leaves it. */
    static File jpeg(String path, int width, int height) throws Exception {
        // Any solid picture will do; only a decodable JPEG of the given size is needed. The
        // directory in path must already exist, or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void headPhotoIsTakenCroppedUploadedAndFetchedAgain() throws Exception {
        LoginData login = loggedIn("13800000001", "secret1");
        openMe();
        tap(R.id.me_row_info);
        tap(R.id.rl_header);
        tap(R.id.iv_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        // asked through the screen, answered through it
        String[] asked = shadowOf(me).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        me.onRequestPermissionsResult(shadowOf(me).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
        // Robolectric records permission requests as started-for-result intents, so these are
        // skipped until the camera intent appears.
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(camera.getAction())) {
            camera = shadowOf(me).getNextStartedActivityForResult().intent;
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.hd.fileProvider", output.getAuthority());
        // The picture is written under the image directory with the Uri's last segment as its
        // name, which the app then reads as the camera's output.
        jpeg(StoragePaths.IMAGE_DIR + output.getLastPathSegment(), 600, 400);
        // The data is null because the camera writes to EXTRA_OUTPUT and returns no intent.
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.bt_ok).performClick();
        // The crop screen's own result code and intent are passed back, as the system would return
        // them.
        shadowOf(me).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        GetImageData onServer = ApiClient2.getSessionManager().getImage().blockingFirst().getData();
        assertNotNull(onServer.getImage());
        assertNotNull(((ImageView) page().findViewById(R.id.zv_head)).getDrawable());

        tap(R.id.iv_more);                           // or picked from the gallery
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        Intent gallery = shadowOf(me).getNextStartedActivityForResult().intent;
        // The gallery request is wrapped: the ACTION_PICK intent rides in EXTRA_INTENT of the
        // started intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.fromFile(jpeg(StoragePaths.IMAGE_DIR + "picked.jpg", 300, 500));
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked Uri goes straight to the crop screen as its data.
        assertEquals(picked, shadowOf(me).getNextStartedActivityForResult().intent.getData());

        // The head photo is cached under the user id. After deletion, launching the homepage
        // fetches it from the server again.
        File head = new File(StoragePaths.IMAGE_DIR + login.getUserId() + "_head.jpg");
        await(head::isFile);
        head.delete();
        launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        await(head::isFile);
    }

    @Test
    public void settingsShowVersionCacheSizeAndTheUpdatePage() throws Exception {
        loggedIn("13800000001", "secret1");
        // 5000 bytes in the cache directory make the shown size non-zero.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[5000]);
        }
        openMe();
        tap(R.id.me_row_setting);
        assertEquals("设置", ((TextView) me.findViewById(R.id.tv_title)).getText().toString());
        TextView size = page().findViewById(R.id.cacheSizeTv);
        // The label should match CacheUtil's own measurement, formatted the way Formatter does it.
        await(() -> size.getText().toString().equals(Formatter.formatFileSize(app, CacheUtil.forName("test").getCacheSize())));
        assertEquals("当前版本 V1.0", ((TextView) page().findViewById(R.id.appVersionTv)).getText().toString());

        tap(R.id.appUpdateLayout);
        assertEquals("检查更新", ((TextView) me.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(page()).contains("当前版本 V1.0"));
        tap(R.id.appUpdateTv);
        assertEquals("downloading...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangeLetsTheNewPasswordLogIn() throws Exception {
        loggedIn("13800000001", "secret1");
        openMe();
        tap(R.id.me_row_setting);
        tap(R.id.modifyPwdLayout);
        ((EditText) page().findViewById(R.id.oldPwdEt)).setText("secret1");
        ((EditText) page().findViewById(R.id.newPwdEt)).setText("secret2");
        ((EditText) page().findViewById(R.id.newPwdConfirmEt)).setText("secret2");
        tap(R.id.confirmBt);
        // The screen finishes once the change succeeds, which marks the end of the request.
        await(me::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(me).getResultCode());
        // The server now accepts the new password and refuses the old one.
        assertEquals(ResultCode.SUCCESS, login("secret2"));
        assertNotEquals(ResultCode.SUCCESS, login("secret1"));
    }

    private static ResultCode login(String password) throws Exception {
        // A refused login may arrive as an error. onErrorReturnItem turns it into an empty
        // HttpResult, so this returns its code instead of throwing.
        return ApiClient2.getSessionManager().login(new LoginRequest("13800000001", password, null))
                .onErrorReturnItem(new HttpResult<>()).blockingFirst().getCode();
    }

    @Test
    public void logoutShowsTheLoggedOutHomePageAndStopsTheCardServices() throws Exception {
        loggedIn("13800000001", "secret1");
        ActivityController<HomepageActivity> home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        TextView title = home.get().findViewById(R.id.stickyHeader).findViewById(R.id.tv_title);
        // While logged in, the title bar shows the community name.
        assertEquals("幸福里小区", title.getText().toString());
        openMe();
        tap(R.id.me_row_setting);
        tap(R.id.logoutBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(me::isFinishing);
        // Both card services are stopped, in this order.
        assertEquals(LocalHostApduService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LocalHostApduPayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The homepage intent started by the me screen is delivered to the existing homepage, as
        // the system would bring it back.
        home.newIntent(startedActivity(me, HomepageActivity.class));
        idle();
        assertEquals("智慧社区", title.getText().toString());
        await(() -> !texts(home.get().getWindow().getDecorView()).contains("幸福里小区"));
        // Once logged out, the same header button leads to the password login screen instead of
        // the me page.
        home.get().findViewById(R.id.stickyHeader).findViewById(R.id.iv_back).performClick();
        assertNotNull(startedActivity(home.get(), LoginByPasswordActivity.class));
    }

    @Test
    public void helpCenterRowsOpenTheGuidesAndTheCall() throws Exception {
        loggedIn("13800000001", "secret1");
        openMe();
        tap(R.id.me_row_help);
        tap(R.id.rl_identify_id);
        assertEquals("身份认证", ((TextView) page().findViewById(R.id.tv_title)).getText().toString());
        tap(R.id.iv_back);
        tap(R.id.rl_update_password);
        assertEquals("修改密码", ((TextView) page().findViewById(R.id.tv_title)).getText().toString());
        tap(R.id.iv_back);

        tap(R.id.rl_contract_property);
        tap(R.id.bt_call_property);
        ShadowActivity.PermissionsRequest asked = shadowOf(me).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Clears activities started earlier so the next one read is the call.
        shadowOf(me).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        me.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the screen places the call directly with ACTION_CALL
        // rather than opening a dialler.
        Intent call = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }
}
