/*
 * Robolectric tests for four base pieces of the app: the web screen, the circle crop screen, the
 * one-key internet result screen and the crash handler. Each test launches its activity with
 * launch(...), acts on views or shadows, and then checks shown texts, shadow counters, files on
 * disk or recorded StatService events. Robolectric's WebView does not render pages, so the web
 * test calls the WebViewClient callbacks itself. The crop test runs in native graphics mode so
 * that a real JPEG is encoded and its size can be measured.
 */
package com.hd.smartVillage.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.connectinternet.OneKeyInternetResultActivity;
import com.hd.smartVillage.crash.CrashHandler;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.storage.StoragePaths;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** The base screens the jobs pass through: web view, crop, one-key internet result; crash log and usage events. */
public class BaseScreensTest extends VillageTestBase {

    @Test
    public void webScreenLoadsItsUrlShowsTheErrorLayoutReloadsAndGoesBack() {
        String url = server.baseUrl() + "notice.html";
        Activity web = launch(SimpleWebViewActivity.class,
                new Intent(app, SimpleWebViewActivity.class).putExtra("EXTRA_URL", url)).get();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("社区公告"));

        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. The error is reported before
        // onPageFinished, in the order a WebView would report them, and layoutError must be
        // visible after both calls.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", url);
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.layoutError).getVisibility());
        // The reload button must call WebView.reload exactly once and make layoutRoot visible
        // again.
        web.findViewById(R.id.reloadBtn).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, web.findViewById(R.id.layoutRoot).getVisibility());

        // When the WebView has history, the back key must go back one page inside it instead of
        // finishing the activity.
        shadow.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(!web.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCircleCropClipsTheShownViewIntoAJpegOfAtMost150Kb() throws Exception {
        // Random noise compresses poorly, so an 800x800 noise image makes the 150 KB limit a real
        // constraint. Seed 1 makes every run produce the same pixels.
        int[] pixels = new int[800 * 800];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // 0xFF000000 sets full alpha, and nextInt(0xFFFFFF) gives an RGB value from 0 to
            // 0xFFFFFE.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 800, 800, Bitmap.Config.ARGB_8888);
        File source = new File(app.getCacheDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ClipImageActivity.class).setData(Uri.fromFile(source)).putExtra("type", 0);
        ClipImageActivity clip = launch(ClipImageActivity.class, intent).get();
        // Measures and lays out the decor view at 1080x1920 by hand, so the clip view has a real
        // size before OK is clicked.
        clip.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        clip.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        clip.findViewById(R.id.bt_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File saved = new File(shadowOf(clip).getResultIntent().getData().getPath());
        // The saved file must sit under StoragePaths.IMAGE_DIR, be non-empty and be at most 150 *
        // 1024 = 153600 bytes. It must also decode to a bitmap 400 px wide.
        assertTrue(saved.getPath().startsWith(StoragePaths.IMAGE_DIR));
        assertTrue(saved.length() + " bytes", saved.length() > 0 && saved.length() <= 150 * 1024);
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(400, result.getWidth());
        assertTrue(StatService.getEvents().toString().contains("personInfo_didSelectImage"));
    }

    @Test
    public void theWifiCellShowsTheOneKeyInternetResult() {
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        // Opening the connect-wifi route while the home screen is up must start
        // OneKeyInternetResultActivity. Its intent has no connectState extra, so the failure text
        // is expected.
        RouterManager.getInstance().openConnectWifi();
        Intent result = startedActivity(home, OneKeyInternetResultActivity.class);
        assertNotNull(result);
        Activity failed = launch(OneKeyInternetResultActivity.class, result).get();
        assertTrue(texts(failed.getWindow().getDecorView()).contains("网络连接失败，请重试"));
        // With connectState set to true, the success text shows and the owner verify tips are
        // GONE.
        Activity connected = launch(OneKeyInternetResultActivity.class,
                new Intent(app, OneKeyInternetResultActivity.class).putExtra("connectState", true)).get();
        assertTrue(texts(connected.getWindow().getDecorView()).contains("网络连接成功"));
        assertEquals(View.GONE, connected.findViewById(R.id.tv_owner_verify_tips).getVisibility());
        // StatService.getResumed() lists the class names of resumed activities, so this checks
        // that the result screen reports its resume.
        assertTrue(StatService.getResumed().contains(OneKeyInternetResultActivity.class.getName()));
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        // handleException is private, so the test reaches it by reflection and calls it directly
        // with a fresh exception. It must return true.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("door lock jammed")));
        // Reads the first file in LOG_DIR. The log must hold the exception's toString and a stack
        // frame from this test class, because the exception is created here.
        File[] logs = new File(StoragePaths.LOG_DIR).listFiles();
        assertNotNull(logs);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("java.lang.IllegalStateException: door lock jammed"));
        assertTrue(log, log.contains("at com.hd.smartVillage.base.BaseScreensTest"));
    }
}
