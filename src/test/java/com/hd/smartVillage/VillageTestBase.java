package com.hd.smartVillage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.hd.smartVillage.global.ConfigPrefsWriter;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import village.server.VillageServer;

/**
 * Runs each test against a fresh village server stand-in, with the app's server setting pointed
 * at it as the configuration screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VillageTestBase {
    protected VillageServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks through a posted message, which a looper reset between
        // tests drops: start each test with clicks enabled.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        server = VillageServer.start();
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Writes the app's server setting (debug, API and H5 base) and rebuilds its services. */
    public static void pointAppAt(VillageServer server) {
        new ConfigPrefsWriter(RuntimeEnvironment.getApplication(), true, server.baseUrl(), server.baseUrl()).save();
        ApiClient2.getInstance().refreshServices();
    }

    /** An account with a house, logged in and cached as a finished login leaves it. */
    protected LoginData loggedIn(String phone, String password) throws Exception {
        server.seedUser(phone, password);
        LoginRequest request = new LoginRequest(phone, password, null);
        HttpResult<LoginData> result = ApiClient2.getSessionManager().login(request).blockingFirst();
        SpUtils.getInstance().put("USERNAME", phone);
        SpUtils.getInstance().put("PASSWORD", Base64.encodeToString(request.getPassword().getBytes("UTF-8"), Base64.NO_WRAP));
        SpUtils.getInstance().put("Authorization", result.getData().getToken());
        LoginCache.saveLogin(result.getData());
        List<OwnerHouseListData> houses = ApiClient2.getSessionManager().getOwnerHouseList().blockingFirst().getData();
        HouseCache.saveHouses(houses);
        HouseCache.setCurrentHouse(houses.get(0));
        return result.getData();
    }

    /** The texts shown in a view tree. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The intent the activity started for the given screen, or null. */
    protected static Intent startedActivity(Activity from, Class<? extends Activity> screen) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while requests go to the server, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    // the code is drawn exactly: read it as a pure code, not searched for as in a photo
    private static final Map<DecodeHintType, Object> PURE =
            Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    /** The text of the QR code an image view shows; empty while none is drawn. */
    protected static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), PURE).getText();
        } catch (com.google.zxing.NotFoundException e) {
            return "";   // not drawn yet
        }
    }
}
