/*
 * One place that knows which screen does each job, so the home grid, the roles, the push
 * receiver and the pages only name the job. Screens are started from the activity on top of the
 * app (ActivityHelper keeps the stack); when there is none, as for a push tapped while the app is
 * closed, they are started from the application context in a new task. Pages of the "me" area
 * (house registration, resident authentication, face upload, contact property) are BaseFragment
 * pages: when MeActivity is already on top they are pushed onto it, otherwise MeActivity is
 * started showing that page.
 */
package com.hd.smartVillage.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hd.smartVillage.connectinternet.OneKeyInternetResultActivity;
import com.hd.smartVillage.modules.carportModule.activity.CarPortActivity;
import com.hd.smartVillage.modules.indexModule.CommonH5Activity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.indexModule.NoticeActivity;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.modules.registerModule.LoginByPasswordActivity;
import com.hd.smartVillage.opendoor.PhoneOpenDoorActivity;
import com.hd.smartVillage.pay.activity.PayParkingActivity;
import com.hd.smartVillage.pay.activity.RealEstateActivity;
import com.hd.smartVillage.utils.ActivityHelper;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.visitor.activity.InviteActivity;

import java.util.List;

/**
 * 页面路由
 */
public class RouterManager {

    /**
     * H5 page types handed to openH5; the pay pages read them back as "H5_PAGE_TYPE".
     */
    private static final String H5_TYPE_PARKING_FEE = "H5_TYPE_PARKING_FEE";
    private static final String H5_TYPE_PROPERTY_FEE = "H5_TYPE_PROPERTY_FEE";

    private static volatile RouterManager instance;

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * The newest activity of the app that is not finishing, or null.
     */
    private Activity getTopActivity() {
        List<Activity> activities = ActivityHelper.getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private Context context() {
        Activity top = getTopActivity();
        return top != null ? top : AppContext.getContext();
    }

    /**
     * Starts intent from the top activity, or from the application context in a new task. When
     * the app has no screen open and the start comes from a notification, the home page is put
     * under the screen so Back leads into the app instead of out of it.
     */
    private void start(Intent intent, boolean fromNotification) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
            return;
        }
        Context context = AppContext.getContext();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (fromNotification) {
            Intent home = new Intent(context, HomepageActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{home, intent});
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Shows a "me" page: pushed onto MeActivity when it is on top, else in a new MeActivity.
     */
    private void openMePage(String page, boolean fromNotification) {
        Activity top = getTopActivity();
        // From the app's own screens the page joins the open me screen; a tapped notification
        // always starts a screen, which brings the app to the front.
        if (!fromNotification && top instanceof MeActivity) {
            ((MeActivity) top).openPage(page);
            return;
        }
        Intent intent = new Intent(context(), MeActivity.class);
        intent.putExtra(MeActivity.EXTRA_PAGE, page);
        start(intent, fromNotification);
    }

    /**
     * 公告详情
     */
    public void toNoticeDetail(String uuid) {
        Intent intent = new Intent(context(), NoticeActivity.class);
        intent.putExtra("uuid", uuid);
        start(intent, false);
    }

    /**
     * A tapped notice push: the notice's detail page.
     */
    public void openCallFromNotice(String uuid) {
        Intent intent = new Intent(context(), NoticeActivity.class);
        intent.putExtra("uuid", uuid);
        start(intent, true);
    }

    /**
     * Home grid without a role (not logged in): the login screen.
     */
    public void openNoRolePage() {
        start(new Intent(context(), LoginByPasswordActivity.class), false);
    }

    /**
     * 房屋登记: resident authentication, the first step of adding a house.
     */
    public void openHouseRegister(boolean fromNotification) {
        openMePage(MeActivity.PAGE_RESIDENT_AUTH, fromNotification);
    }

    /**
     * 居民认证
     */
    public void openResidentAuth(boolean fromNotification) {
        openMePage(MeActivity.PAGE_RESIDENT_AUTH, fromNotification);
    }

    public void navigateToAuthorization(boolean fromNotification) {
        openMePage(MeActivity.PAGE_RESIDENT_AUTH, fromNotification);
    }

    /**
     * 上传人脸
     */
    public void openUploadFace(boolean fromNotification) {
        openMePage(MeActivity.PAGE_FACE_UPLOAD, fromNotification);
    }

    public void openFaceUpload(boolean fromNotification) {
        openMePage(MeActivity.PAGE_FACE_UPLOAD, fromNotification);
    }

    /**
     * 联系物业
     */
    public void openContactProperty() {
        openMePage(MeActivity.PAGE_CONTACT_PROPERTY, false);
    }

    public void navigateToContactProperty() {
        openMePage(MeActivity.PAGE_CONTACT_PROPERTY, false);
    }

    /**
     * 开门: QR code, NFC and Bluetooth door opening.
     */
    public void openDoor() {
        start(new Intent(context(), PhoneOpenDoorActivity.class), false);
    }

    /**
     * 邀请访客
     */
    public void openInviteVisitor() {
        start(new Intent(context(), InviteActivity.class), false);
    }

    /**
     * 一键上网: the app has no Wi-Fi connect screen, so its result page opens for the link as it is.
     */
    public void openConnectWifi() {
        NetworkInfo wifi = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(context(), OneKeyInternetResultActivity.class);
        intent.putExtra("connectState", wifi != null && wifi.isConnected());
        start(intent, false);
    }

    /**
     * 停车开闸
     */
    public void openParkingLock() {
        start(new Intent(context(), CarPortActivity.class), false);
    }

    /**
     * H5 pages: parking and property fees open their pay screens (which read "EXTRA_URL" and
     * "H5_PAGE_TYPE"); any other type opens the plain web screen.
     */
    public void openH5(String type, String url) {
        Class<?> target;
        if (H5_TYPE_PARKING_FEE.equals(type)) {
            target = PayParkingActivity.class;
        } else if (H5_TYPE_PROPERTY_FEE.equals(type)) {
            target = RealEstateActivity.class;
        } else {
            target = CommonH5Activity.class;
        }
        Intent intent = new Intent(context(), target);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("H5_PAGE_TYPE", type);
        start(intent, false);
    }

    /**
     * The login screen for a result (requestCode comes back to activity's onActivityResult);
     * without a live activity it is started on its own in a new task.
     */
    public void navigateToLogin(Activity activity, int requestCode) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, LoginByPasswordActivity.class), requestCode);
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
