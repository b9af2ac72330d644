/*
 * Drives the parking and property fee pages the way a user reaches them, from the home screen
 * through RouterManager.openH5. The test then plays the web page's side of the JS bridge with
 * callFromPage and reads the app's replies through getCallsToPage. It covers the title bar
 * following page titles, the court id and user name answers, the aliPay and weChatPay flows
 * reporting result codes through payCallback, and the exit and history actions.
 */
package com.hd.smartVillage.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.pay.activity.PayParkingActivity;
import com.hd.smartVillage.pay.activity.RealEstateActivity;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The fee pages, their bridge and the two ways to pay. */
public class PayScreensTest extends VillageTestBase {

    /**
     * Collects bridge replies that the tests either ignore or read by index; JUnit makes a new
     * test instance, and so a new list, for each test.
     */
    private List<String> answers = new ArrayList<>();

    /**
     * Launches home, routes the H5 type and URL through RouterManager, then launches the intent
     * that home was seen to start for the requested class, so the page comes up through the real
     * routing.
     */
    private <T extends android.app.Activity> T openFeePage(Class<T> type, String h5Type, String url) {
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        RouterManager.getInstance().openH5(h5Type, url);
        return launch(type, startedActivity(home, type)).get();
    }

    /**
     * Filters the app-to-page calls down to payCallback payloads in call order, so index 0 is the
     * first payment result sent to the page.
     */
    private List<String> payCallbacks(BridgeWebView web) {
        List<String> codes = new ArrayList<>();
        for (BridgeWebView.PageCall call : web.getCallsToPage()) {
            if (call.handlerName.equals("payCallback")) {
                codes.add(call.data);
            }
        }
        return codes;
    }

    @Test
    public void theParkingPageLoadsTakesItsTitleAndAnswersTheBridge() throws Exception {
        loggedIn("13800000001", "secret1");
        PayParkingActivity page = openFeePage(PayParkingActivity.class, "H5_TYPE_PARKING_FEE", ApiUrls.getParkingPaymentUrl());
        BridgeWebView web = page.findViewById(R.id.webView);
        // The page loads from the test server's base URL, which shows that ApiUrls points at that
        // server.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "parkingPayment.html"));

        // A title that is a URL is not shown, and the bar keeps the page's own heading; a plain
        // title received next does appear.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "http://127.0.0.1/parkingPayment.html");
        assertTrue(texts(page.getWindow().getDecorView()).contains("停车缴费"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "车库列表");
        assertTrue(texts(page.getWindow().getDecorView()).contains("车库列表"));

        // The handlers answer in call order, so answers.get(0) is the court id and get(1) the user
        // name.
        web.callFromPage("getCourtID", null, answers::add);
        web.callFromPage("getName", null, answers::add);
        assertEquals(HouseCache.getCurrentHouse().getCourtUuid(), answers.get(0));
        assertEquals(LoginCache.loadLogin().getUserName(), answers.get(1));

        web.callFromPage("aliPay", "{\"orderStr\":\"order-1\"}", answers::add);
        // The pay result arrives asynchronously, so the test waits for a payCallback before
        // reading one.
        await(() -> !payCallbacks(web).isEmpty());
        assertEquals("300", payCallbacks(web).get(0));   // the Alipay stand-in answers unpaid: cancelled

        // exitWebview finishes the hosting activity.
        web.callFromPage("exitWebview", null, answers::add);
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPayNeedsWeChatAndHandsItsResultToThePageOnResume() throws Exception {
        loggedIn("13800000001", "secret1");
        RealEstateActivity page = openFeePage(RealEstateActivity.class, "H5_TYPE_PROPERTY_FEE", ApiUrls.getPropertyPaymentUrl());
        BridgeWebView web = page.findViewById(R.id.webView);
        String order = "{\"partnerid\":\"p\",\"prepayid\":\"w1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // With no com.tencent.mm package installed, the call ends at the not-installed toast.
        web.callFromPage("weChatPay", order, answers::add);
        assertEquals(app.getString(R.string.pay_app_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm is enough for the second call to pass the
        // install check.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        web.callFromPage("weChatPay", order, answers::add);
        idle();
        PayResp resp = new PayResp();
        resp.errCode = WXPayEntryActivity.CODE_SUCCESS;
        // The result is handed to WXPayEntryActivity.onResp, but the page receives it when the
        // fragment resumes, so onResume is called by hand before the payCallback check.
        new WXPayEntryActivity().onResp(resp);
        page.getSupportFragmentManager().getFragments().get(0).onResume();
        assertEquals("200", payCallbacks(web).get(0));

        // With the history route loaded and its title received, a click on the subtitle sends
        // goToHistory to the page as the latest bridge call.
        web.loadUrl(ApiUrls.getBaseUrl() + "propertyPayment.html#/propertyPayment/history/style1");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "缴费记录");
        page.findViewById(R.id.subTitleTv).performClick();
        assertEquals("goToHistory", web.getCallsToPage().get(web.getCallsToPage().size() - 1).handlerName);
    }
}
