/*
 * Works the visitor invitation screens as a logged-in user against the test village server.
 * InviteSetActivity's form collects house, effective time, usage count, start time, plate and
 * photo, and InviteActivity sends the request and opens InviteCardActivity. The card shares,
 * saves, cancels and re-invites, and InviteRecordActivity pages, opens a card popup, cancels and
 * deletes. Table checks follow for the form's choices, plate rules, the card's time window and QR
 * round trips. Rx computation timers run on a TestScheduler that only settle advances, and each
 * screen's state is read through views, toasts, popups, dialogs and intents recorded by
 * Robolectric shadows.
 */
package com.hd.smartVillage.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitListRequest;
import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.visitor.activity.InviteActivity;
import com.hd.smartVillage.visitor.activity.InviteCardActivity;
import com.hd.smartVillage.visitor.activity.InviteRecordActivity;
import com.hd.smartVillage.visitor.activity.InviteSetActivity;
import com.hd.smartVillage.visitor.presenter.InviteRecordPresenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The visitor invitation jobs, as a user works them against the village server stand-in, then the
 * rules they rest on.
 */
public class VisitorInvitationTest extends VillageTestBase {

    /**
     * Returns the latest popup the shadow application recorded, which can be one already
     * dismissed; that is why callers also check isShowing.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads the text of the app's custom toast layout through its tvToast view, since these toasts
     * carry a view rather than plain text.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.hd.smartVillage.R.id.tvToast))
                .getText().toString();
    }

    /**
     * Depth-first search, children in order, for the first TextView whose text equals the given
     * string; returns null when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screens' Rx timers, run by the test: a frame lays a screen out before they fire. */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void holdTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void releaseTimers() {
        RxJavaPlugins.reset();
    }

    /**
     * Moves the main looper 50 ms so layout and posted work run, moves the Rx timers one second so
     * delays such as the start picker's readiness pass, then runs whatever that released.
     */
    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        timers.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks one row of the open popup's lv_house list; the house, effective-time and count
     * choosers all use this id, so one helper serves all three. performItemClick needs a view, so
     * the adapter builds one for the row.
     */
    static void pick(int position) {
        ListView list = popup().getContentView().findViewById(R.id.lv_house);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * KeyboardView's listener getter is protected, so reflection reaches it; each char is then
     * sent as a key code, with '<' mapped to the delete key.
     */
    static void keys(Activity a, String typed) throws Exception {
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l =
                (KeyboardView.OnKeyboardActionListener) m.invoke(a.findViewById(R.id.keyboard_view));
        for (char c : typed.toCharArray()) {
            l.onKey(c == '<' ? android.inputmethodservice.Keyboard.KEYCODE_DELETE : c, null);
        }
    }

    /** Picks a date (and time) in the form's start-time picker. */
    static void startAt(Activity form, Calendar at) {
        // The row opens a date dialog and, after its positive button, a time dialog; each is taken
        // as the latest dialog, so the two steps must run in this order.
        click(form, R.id.rl_invite_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** An invitation made through the server, as the history list answers it. */
    VisitorListResponse invited(String plate, String sex) {
        // Creates on the server a 3-hour, 10-entry invitation that starts now, then returns the
        // first row of history page 1, which the tests treat as the one just made.
        AddVisitorNewRequest request = new AddVisitorNewRequest(null, null, "张三", sex,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()), "1", plate, null);
        request.setExpireTime((short) 3);
        request.setEffectCount((short) 10);
        ApiClient2.getSessionManager().addVisitor(request).blockingFirst();
        return ApiClient2.getSessionManager().getVisitHistoryList(new GetVisitListRequest(server.courtUuid(), null, 1, 20))
                .blockingFirst().getData().getVisitorList().get(0);
    }

    @Test
    public void theFormCollectsAReInvitationWithFetchedHousesPlateAndPhoto() throws Exception {
        loggedIn("13800000001", "secret1");
        // A second house with this user as resident, plus a resident authentication, gives the
        // account two houses to choose from.
        String second = server.houseUuid("1栋", "102");
        server.registerResident(second, "13800000001", "业主", 2, "1", "110101199001011234");
        ApiClient2.getSessionManager().authenticateResident(new ResidentAuthRequest("1", "1234")).blockingFirst();
        // Permissions are granted up front so the photo flow goes straight to the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Opening the form with a visitor record makes it a re-invitation, and the record's sex
        // value 1 appears on the first entry of the private userInfos list.
        Intent intent = new Intent(app, InviteSetActivity.class).putExtra("visitor", invited("粤B12345", "1"));
        InviteSetActivity form = launch(InviteSetActivity.class, intent).get();
        Field users = InviteSetActivity.class.getDeclaredField("userInfos");
        users.setAccessible(true);
        assertEquals("男", ((List<com.hd.smartVillage.restful.model.visitor.UserInfo>) users.get(form)).get(0).getUserSex());

        // No house known yet: completing says so; the house row fetches them, then lists them.
        click(form, com.hd.smartVillage.R.id.tv_more);
        // This check runs before any house has been fetched.
        assertEquals("暂无可邀请的房屋", toast());
        // The house list is fetched on demand, so the row is clicked again until a popup shows.
        await(() -> {
            click(form, R.id.rl_select_house);
            return popup() != null && popup().isShowing();
        });
        ListView houses = popup().getContentView().findViewById(R.id.lv_house);
        // Two rows, matching the two houses the account now holds.
        assertEquals(2, houses.getAdapter().getCount());
        pick(1);
        assertEquals(houses.getAdapter().getItem(1), text(form, R.id.tv_house_number));

        click(form, R.id.rl_effective_time);
        pick(1);
        // Effective-time row 1 reads as one day and count row 0 as unlimited; the request at the
        // end carries them as 24 hours and -1.
        assertEquals("1天", text(form, R.id.tv_effective_time));
        click(form, R.id.rl_usage_count);
        pick(0);
        assertEquals("不限次数", text(form, R.id.tv_usage_count));

        // The start picker is ready a second after the form opens; at most six months ahead.
        settle();
        // Seven months ahead breaks the six-month limit; the picker accepts it and the refusal
        // comes on completing.
        Calendar late = Calendar.getInstance();
        late.add(Calendar.MONTH, 7);
        startAt(form, late);
        click(form, com.hd.smartVillage.R.id.tv_more);
        assertEquals("到访时间不能晚于六个月后", toast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A fixed 23:30 on the next day makes both the shown MM/dd text and the request's start
        // time, with seconds at 00, predictable.
        tomorrow.set(Calendar.HOUR_OF_DAY, 23);
        tomorrow.set(Calendar.MINUTE, 30);
        startAt(form, tomorrow);
        assertEquals(new SimpleDateFormat("MM/dd 23:30").format(tomorrow.getTime()), text(form, R.id.tv_invite_time));

        // The plate: a short one is refused; box 8 takes a new-energy plate's last character.
        click(form, R.id.et_car_license_inputbox7);
        // With box 7 selected, one delete removes its 5, leaving the re-invited 粤B12345 one
        // character short.
        keys(form, "<");
        click(form, com.hd.smartVillage.R.id.tv_more);
        assertEquals("请输入正确的车牌号码", toast());
        // Retyping 5 refills box 7, and D moves on to box 8.
        keys(form, "5D");
        assertEquals("D", text(form, R.id.et_car_license_inputbox8));

        // One photo, taken, cropped and uploaded.
        click(form, R.id.iv_header);
        popup().getContentView().findViewById(R.id.btn_camera).performClick();
        idle();
        // Answering the camera intent with RESULT_OK and no data is enough to start the crop
        // activity next.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        // A real 40x40 JPEG is written so the crop result points at a decodable file to upload.
        File cropped = new File(app.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(clip, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        Field url = InviteSetActivity.class.getDeclaredField("uploadedImageUrl");
        url.setAccessible(true);
        // The upload finishes asynchronously and leaves its URL in the private uploadedImageUrl
        // field.
        await(() -> url.get(form) != null);

        click(form, com.hd.smartVillage.R.id.tv_more);
        // Completing returns the request in the result intent and finishes the form; creating the
        // invitation is left to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        AddVisitorNewRequest request = shadowOf(form).getResultIntent().getParcelableExtra("AddVisitorNewRequest");
        assertEquals(houses.getAdapter().getItem(1), request.getHouseNumber());
        assertEquals(second, request.getHouseUuid());
        assertEquals(server.courtUuid(), request.getCourtUuid());
        // The 24 and -1 come from the one-day and unlimited choices made above.
        assertEquals(24, request.getExpireTime());
        assertEquals(-1, request.getEffectCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd 23:30:00").format(tomorrow.getTime()), request.getStartTime());
        assertEquals("粤B12345D", request.getPlateNum());
        assertEquals(url.get(form), request.getVisitorPic());
        assertTrue(form.isFinishing());
    }

    @Test
    public void creatingAnInvitationOpensItsCardOrShowsTheError() throws Exception {
        loggedIn("13800000001", "secret1");
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        View cell = withText(home.getWindow().getDecorView(), "访客邀请");
        // Climbs from the matched label to the RecyclerView's direct child, the row view that
        // takes the click.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        InviteActivity invite = launch(InviteActivity.class, startedActivity(home, InviteActivity.class)).get();
        // InviteActivity starts the form for a result by itself, so the test waits for that start.
        await(() -> shadowOf(invite).peekNextStartedActivityForResult() != null);
        Intent formIntent = shadowOf(invite).getNextStartedActivityForResult().intent;
        InviteSetActivity form = launch(InviteSetActivity.class, formIntent).get();
        // With a single house the form preselects it, and the house row opens no popup.
        assertEquals("1栋101", text(form, R.id.tv_house_number));
        click(form, R.id.rl_select_house); // one house: nothing to choose
        assertTrue(popup() == null || !popup().isShowing());
        click(form, com.hd.smartVillage.R.id.tv_more);
        AddVisitorNewRequest request = shadowOf(form).getResultIntent().getParcelableExtra("AddVisitorNewRequest");
        request.setVisitorPic(uploadedPhoto()); // as the form's photo upload leaves it

        // Feeding the form's result back to InviteActivity makes it send the request to the server
        // and, on success, start the card.
        shadowOf(invite).receiveResult(formIntent, Activity.RESULT_OK, new Intent().putExtra("AddVisitorNewRequest", request));
        Intent[] card = new Intent[1];
        // A one-element array lets the lambda hand out the intent it found.
        await(() -> (card[0] = startedActivity(invite, InviteCardActivity.class)) != null);
        VisitorListResponse visitor = (VisitorListResponse) card[0].getSerializableExtra("visitor");
        VisitorListResponse stored = ApiClient2.getSessionManager().getVisitHistoryList(
                new GetVisitListRequest(server.courtUuid(), null, 1, 20)).blockingFirst().getData().getVisitorList().get(0);
        assertEquals(stored.getQrCode(), visitor.getQrCode());
        // The server keeps times in milliseconds: a 3-hour invitation ends 10,800,000 ms after its
        // start.
        assertEquals(3 * 3600_000L, Long.parseLong(stored.getExpireTime()) - Long.parseLong(stored.getStartTime()));
        InviteCardActivity shown = launch(InviteCardActivity.class, card[0]).get();
        settle();
        // The card shows the start to the minute, the first 16 characters of yyyy-MM-dd HH:mm:ss.
        assertEquals(request.getStartTime().substring(0, 16), text(shown, R.id.tv_invite_order_time));
        assertEquals(visitor.getQrCode(), decode(shown.findViewById(R.id.iv_qr)));
        // The invite page shows it too, the visitor's photo in the QR code's middle.
        await(() -> ((ImageView) invite.findViewById(R.id.iv_qr)).getDrawable() != null);
        // The invite page's QR image decodes to the same content as the card's.
        assertEquals(visitor.getQrCode(), decode(invite.findViewById(R.id.iv_qr)));

        // A house the owner does not hold: the server's refusal shows.
        request.setHouseUuid(server.houseUuid("2栋", "201"));
        // The same form intent is answered again, so InviteActivity sends the changed request and
        // the server's refusal appears in a dialog.
        shadowOf(invite).receiveResult(formIntent, Activity.RESULT_OK, new Intent().putExtra("AddVisitorNewRequest", request));
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择您的房屋"));
    }

    /**
     * The native graphics mode gives real pixels, so the QR images can be decoded and the share
     * thumbnail is a real PNG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a real PNG thumbnail, as WeChat's size check needs
    public void theCardShowsSharesSavesAndCancelsTheInvitation() throws Exception {
        loggedIn("13800000001", "secret1");
        VisitorListResponse visitor = invited("粤B12345", "1");
        InviteCardActivity card = launch(InviteCardActivity.class,
                new Intent(app, InviteCardActivity.class).putExtra("visitor", visitor)).get();
        settle();
        // The QR is drawn only after timers and layout settle, so the test waits until the image
        // decodes to something.
        await(() -> !decode(card.findViewById(R.id.iv_qr)).isEmpty());
        assertEquals(visitor.getQrCode(), decode(card.findViewById(R.id.iv_qr)));
        // A card first laid out after its timer has fired still draws its code.
        ActivityController<InviteCardActivity> late = Robolectric.buildActivity(InviteCardActivity.class,
                new Intent(app, InviteCardActivity.class).putExtra("visitor", visitor)).create();
        // The activity is only created here; the timers run before it is started and laid out,
        // which gives the late-layout order.
        settle();
        late.start().resume().visible();
        idle();
        assertEquals(visitor.getQrCode(), decode(late.get().findViewById(R.id.iv_qr)));
        // The door password is shown split after its third character, so 123456 reads as 123 456.
        assertEquals("开门密码：" + visitor.getDpwd().substring(0, 3) + " " + visitor.getDpwd().substring(3),
                text(card, R.id.iv_dpwd));
        assertEquals("幸福里小区1栋101", text(card, R.id.tv_invite_address));
        // The server's start time is epoch milliseconds, formatted here to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.parseLong(visitor.getStartTime())),
                text(card, R.id.tv_invite_order_time));
        assertEquals("1人", text(card, R.id.tv_invite_amount));
        assertEquals("粤B12345", text(card, R.id.tv_licence_plate));
        assertEquals("张三", text(card, com.hd.smartVillage.R.id.tv_title));

        // Share: the tip without WeChat, the SDK's message to WeChat with it.
        click(card, R.id.bt_share);
        // Without WeChat installed the share stops at this tip.
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The SDK checks the installed package's signature, so the test installs a package
        // carrying the signature value the SDK's own private constant holds.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        click(card, R.id.bt_share);
        Intent sent = shadowOf(card).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The transaction id the SDK put into the intent starts with img.
        assertTrue(sent.getStringExtra("_wxapi_basereq_transaction").startsWith("img"));

        // Save: a picture of the card, announced to the gallery.
        click(card, R.id.bt_save);
        // Saving runs asynchronously and ends with the success toast.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The latest broadcast is the media-scan request for the new picture, whose file lies in
        // StoragePaths.CAMERA_DIR.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(StoragePaths.CAMERA_DIR), saved.getParentFile());
        // The file's content is awaited rather than assumed at broadcast time.
        await(() -> saved.length() > 0);

        // Cancel: confirmed, the server cancels it and the card turns to the cancelled look.
        InviteCardActivity again = launch(InviteCardActivity.class,
                new Intent(app, InviteCardActivity.class).putExtra("visitor", visitor)).get();
        // A fresh card for the same invitation is used for the cancel.
        settle();
        click(again, com.hd.smartVillage.R.id.tv_more);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the cancel mark appears and the button row is hidden but keeps its
        // space, INVISIBLE rather than GONE.
        await(() -> again.findViewById(R.id.iv_invite_cancel).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ll_bt).getVisibility());
        VisitorListResponse cancelled = ApiClient2.getSessionManager().getVisitHistoryList(
                new GetVisitListRequest(server.courtUuid(), null, 1, 20)).blockingFirst().getData().getVisitorList().get(0);
        // The server's record now carries permission status 2.
        assertEquals(2, cancelled.getPermissionStatus());

        // A cancelled card invites again through the form, with the visitor.
        InviteCardActivity old = launch(InviteCardActivity.class,
                new Intent(app, InviteCardActivity.class).putExtra("visitor", cancelled)).get();
        settle();
        // On a cancelled record the action reads 重新邀请 and opens the form with that visitor's
        // record, closing the card.
        assertEquals("重新邀请", text(old, com.hd.smartVillage.R.id.tv_more));
        click(old, com.hd.smartVillage.R.id.tv_more);
        Intent form = startedActivity(old, InviteSetActivity.class);
        assertEquals(cancelled.getUuid(), ((VisitorListResponse) form.getSerializableExtra("visitor")).getUuid());
        assertTrue(old.isFinishing());
    }

    /**
     * Uploads a 60x60 JPEG as base64 with no line breaks and returns the server's data field, used
     * as the visitor photo value.
     */
    static String uploadedPhoto() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return ApiClient2.getSessionManager().uploadImage(new UploadImageRequest(
                Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), "jpg")).blockingFirst().getData();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll and settle first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * xhdpi gives the card enough pixels that the photo over the QR code leaves it decodable.
     */
    @Test
    @Config(qualifiers = "xhdpi") // a phone's screen: at 160 dpi the card's photo hides too much of its small code
    public void theRecordsPageLoadsMoreOpensTheCardCancelsAndDeletes() throws Exception {
        loggedIn("13800000001", "secret1");
        InviteRecordActivity records = launch(InviteRecordActivity.class, new Intent(app, InviteRecordActivity.class)).get();
        // With no invitations yet the empty view shows.
        await(() -> records.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);

        // 21 plain invitations plus one with a photo make 22 records against pages of 20: page 1
        // gives 20 rows plus a trailing loading row, 21 items, and page 2 brings the count to 23.
        for (int i = 0; i < 21; i++) {
            invited(null, "1");
        }
        String photo = uploadedPhoto();
        AddVisitorNewRequest withPhoto = new AddVisitorNewRequest(null, null, "李四", "2",
                new SimpleDateFormat("yyyy-MM-dd 22:30:00").format(Calendar.getInstance().getTime()), "1", "粤B12345", null);
        withPhoto.setExpireTime((short) 3);
        withPhoto.setEffectCount((short) -1);
        withPhoto.setVisitorPic(photo);
        ApiClient2.getSessionManager().addVisitor(withPhoto).blockingFirst();
        // The newest record is read from the server so the popup can be compared with it.
        VisitorListResponse newest = ApiClient2.getSessionManager().getVisitHistoryList(
                new GetVisitListRequest(server.courtUuid(), null, 1, 20)).blockingFirst().getData().getVisitorList().get(0);

        // Pull to refresh: page 1; scrolled to its end: page 2, the end of the list.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fetches it and
        // onRefresh is called as a pull would call it.
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(records.findViewById(R.id.swipe_refresh))).onRefresh();
        RecyclerView list = records.findViewById(R.id.lv_invite);
        List<Integer> removedAt = new ArrayList<>();
        // Records where rows are removed, to see which row the second page replaces.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedAt.add(positionStart);
            }
        });
        await(() -> list.getAdapter().getItemCount() == 21);
        // Removals during the first load are cleared so that only the paging step is counted.
        removedAt.clear();
        assertEquals(View.GONE, records.findViewById(R.id.rl_empty_view).getVisibility());
        settle();
        // A long fling reaches the end of the list; up to 40 rounds of settle and short real
        // sleeps give the scroll and the page load time to run.
        list.fling(0, 20000);
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 21; i++) {
            settle();
            Thread.sleep(20);
        }
        await(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(Arrays.asList(20), removedAt); // the loading row of page 1, its last row
        settle();

        // A row opens the card popup.
        list.scrollToPosition(0);
        settle();
        // Row 0 is the newest invitation, the one with the photo.
        row(list, 0).performClick();
        settle();
        View card = popup().getContentView();
        // Each poll runs idle and checks whether the QR view holds a BitmapDrawable yet.
        await(() -> {
            idle();
            ImageView qr = card.findViewById(R.id.iv_qr);
            return qr.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(newest.getQrCode(), decode(card.findViewById(R.id.iv_qr)));
        // The popup shows the password unsplit, unlike InviteCardActivity.
        assertEquals("开门密码：" + newest.getDpwd(), ((TextView) card.findViewById(R.id.iv_dpwd)).getText().toString());
        assertEquals(newest.getCity() + "幸福里小区1栋101", ((TextView) card.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(DateUtils.formatTimeRange(newest.getStartTime(), newest.getExpireTime()),
                ((TextView) card.findViewById(R.id.tv_invite_order_time)).getText().toString());
        // The photo invitation was made with effect count -1, shown as unlimited.
        assertEquals("不限次数", ((TextView) card.findViewById(R.id.tv_invite_amount)).getText().toString());
        assertEquals("粤B12345", ((TextView) card.findViewById(R.id.tv_licence_plate)).getText().toString());

        // Delete from the card cancels the invitation; the list shows it cancelled once the card closes.
        card.findViewById(R.id.tv_invite_delet).performClick();
        // The delete button brings up a confirmation popup whose card_delet button confirms.
        idle();
        popup().getContentView().findViewById(R.id.card_delet).performClick();
        await(() -> card.findViewById(R.id.iv_invite_delet).getVisibility() == View.VISIBLE);
        // The row's cancelled status shows once the card is closed, so the wait keeps settling
        // until it does.
        card.findViewById(R.id.iv_cance_card).performClick();
        await(() -> {
            settle();
            return row(list, 0).findViewById(R.id.invite_visitor_item_status).getVisibility() == View.VISIBLE;
        });

        // A long press deletes the record; its row goes.
        int rows = list.getAdapter().getItemCount();
        // Row 1 is an uncancelled plain invitation; a long press opens a delete popup and then a
        // confirm dialog.
        row(list, 1).performLongClick();
        idle();
        popup().getContentView().findViewById(R.id.tv_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == rows - 1);
        // The server now holds 21 of the 22 records, so the delete reached the server.
        assertEquals(21, ApiClient2.getSessionManager().getVisitHistoryList(
                new GetVisitListRequest(server.courtUuid(), null, 1, 20)).blockingFirst().getData().getTotal());
    }

    // ------------------------------------------------------------------ rules

    /** The form opened from the invite page for the owner's house, with a visitor's plate if any. */
    InviteSetActivity form(String plate) {
        // The two lists are parallel: index 0 of each names and identifies the same house.
        Intent intent = new Intent(app, InviteSetActivity.class)
                .putExtra("houseNumberList", new ArrayList<>(Arrays.asList("1栋101")))
                .putExtra("houseUuidList", new ArrayList<>(Arrays.asList(server.houseUuid("1栋", "101"))));
        if (plate != null) {
            // The single-quoted JSON parses because Gson's fromJson reads leniently; the record
            // makes the form a re-invitation with the given plate.
            intent.putExtra("visitor", new Gson().fromJson("{'name':'王五','sex':'1','startTime':'0','plateNum':'" + plate + "'}",
                    VisitorListResponse.class));
        }
        return launch(InviteSetActivity.class, intent).get();
    }

    static AddVisitorNewRequest completed(InviteSetActivity form) {
        click(form, com.hd.smartVillage.R.id.tv_more);
        // A refused form sets no result, so null means completing failed.
        return shadowOf(form).getResultIntent() == null ? null
                : shadowOf(form).getResultIntent().getParcelableExtra("AddVisitorNewRequest");
    }

    @Test
    public void theEffectiveTimeAndCountChoicesGiveHoursAndEntries() throws Exception {
        loggedIn("13800000001", "secret1");
        // With nothing chosen the request carries 3 hours and 10 entries.
        AddVisitorNewRequest defaults = completed(form(null));
        assertEquals(3, defaults.getExpireTime());
        assertEquals(10, defaults.getEffectCount());
        String[] labels = {"3小时", "1天", "3天", "7天", "30天"};
        int[] hours = {3, 24, 72, 168, 720};
        String[] counts = {"不限次数", "10次", "20次"};
        int[] entries = {-1, 10, 20};
        for (int i = 0; i < labels.length; i++) {
            InviteSetActivity form = form(null);
            click(form, R.id.rl_effective_time);
            pick(i);
            click(form, R.id.rl_usage_count);
            // i % 3 cycles the three count rows across the five time rows; for example i = 4 pairs
            // 30天, 720 hours, with count row 1, 10 entries.
            pick(i % 3);
            assertEquals(labels[i], text(form, R.id.tv_effective_time));
            assertEquals(counts[i % 3], text(form, R.id.tv_usage_count));
            AddVisitorNewRequest request = completed(form);
            assertEquals(hours[i], request.getExpireTime());
            assertEquals(entries[i % 3], request.getEffectCount());
        }
    }

    @Test
    public void aTypedPlateMustBeValid() throws Exception {
        loggedIn("13800000001", "secret1");
        for (String good : new String[]{"粤B12345", "京AD1234E", "沪A12345"}) {
            // Seven characters, or eight for the new-energy form, pass unchanged.
            assertEquals(good, completed(form(good)).getPlateNum());
        }
        // Refused cases: six characters, a digit first, a digit second, the letter I, and the
        // letter O.
        for (String bad : new String[]{"粤B1234", "1B12345", "粤112345", "粤BI2345", "粤B1234O"}) {
            InviteSetActivity form = form(bad);
            // The plate is the assertion message, so a failure names its case.
            assertEquals(bad, null, completed(form));
            assertEquals("请输入正确的车牌号码", toast());
        }
    }

    /** The card's window runs three hours either side of the start; past midnight it says 次日. */
    @Test
    public void theTimeWindowCrossesMidnight() throws Exception {
        loggedIn("13800000001", "secret1");
        // The date shown is the date the window opens: a start at 01:00 on the 11th opens at 22:00
        // on the 10th.
        String[][] cases = {
                {"2025-03-10 22:30", "2025-03-10 19:30-次日01:30"},
                {"2025-03-10 10:05", "2025-03-10 07:05-13:05"},
                {"2025-03-11 01:00", "2025-03-10 22:00-次日04:00"},
        };
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (String[] c : cases) {
            // The start goes to the card as epoch milliseconds in text, the form the server's
            // records use.
            long start = minutes.parse(c[0]).getTime();
            VisitorListResponse visitor = new Gson().fromJson("{'name':'王五','qrCode':'SVV1','dpwd':'123456',"
                    + "'visitorCnt':1,'startTime':'" + start + "'}", VisitorListResponse.class);
            InviteCardActivity card = launch(InviteCardActivity.class,
                    new Intent(app, InviteCardActivity.class).putExtra("visitor", visitor)).get();
            settle();
            assertEquals(c[1], text(card, R.id.tv_invite_end_time));
        }
        // The records' range: the end's date only when it falls on another day.
        long late = minutes.parse("2025-03-10 22:30").getTime();
        // Here both ends are epoch milliseconds, 22:30 and 10,800,000 ms later.
        assertEquals("2025-03-10 22:30-2025-03-11 01:30", DateUtils.formatTimeRange(String.valueOf(late),
                String.valueOf(late + 3 * 3600_000L)));
        // Given a formatted start and an hour count as text, formatTimeRange adds the hours: 10:05
        // plus 3 gives 13:05, on the same day and so without a date.
        assertEquals("2025-03-10 10:05-13:05", DateUtils.formatTimeRange("2025-03-10 10:05:00", "3"));
    }

    @Test
    public void theQrCodeDecodesBackToItsContent() throws Exception {
        InviteRecordPresenter presenter = new InviteRecordPresenter();
        // The cases cover a hex-like id, text with Chinese characters and spaces, and 300 sevens,
        // which push the code to a large size.
        for (String content : new String[]{"SVV0A1B2C3D4E5F60718293A4B5C6D7E", "访客 张三 幸福里小区1栋101",
                new String(new char[300]).replace('\0', '7')}) {
            ImageView shown = new ImageView(app);
            ImageView shared = new ImageView(app);
            // The same content is drawn at 300 pixels into both image views, and each must decode
            // back on its own.
            presenter.generateQrCode("", content, 300, shown, shared);
            assertEquals(content, decode(shown));
            assertEquals(content, decode(shared));
        }
    }
}
