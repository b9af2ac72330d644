/*
 * Drives the home page under Robolectric as a resident would: it launches HomepageActivity against
 * the test server, scrolls to and reads rows of its single RecyclerView, drags its pull layout
 * with synthetic touches, and checks which activity each tap starts. The first eleven adapter
 * positions are fixed rows: the banner at 1, eight grid cells at 2 to 9, and a status row at 10
 * that shows the load error. Notices follow from position 11 on. Further tests cover the notice
 * detail page, the H5 page, switching houses from the title, login with push registration, and the
 * door-call button, whose test swaps RxJava's schedulers and must reset them afterwards.
 */
package com.hd.smartVillage.modules.indexModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.carportModule.activity.CarPortActivity;
import com.hd.smartVillage.modules.indexModule.view.EasyPullLayoutJ;
import com.hd.smartVillage.connectinternet.OneKeyInternetResultActivity;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.modules.registerModule.LoginByPasswordActivity;
import com.hd.smartVillage.nettylib.util.DateUtil;
import com.hd.smartVillage.opendoor.PhoneOpenDoorActivity;
import com.hd.smartVillage.pay.activity.PayParkingActivity;
import com.hd.smartVillage.pay.activity.RealEstateActivity;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.util.RestfulStatus;
import com.hd.smartVillage.visitor.activity.InviteActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home page and the screens it opens, as a resident meets them. */
public class HomepageTest extends VillageTestBase {

    private HomepageActivity home() {
        // Each call launches a fresh activity through the base class's launch and returns the
        // created instance.
        return launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
    }

    private static RecyclerView list(HomepageActivity home) {
        return home.findViewById(R.id.rv_container);
    }

    /** The list's row at this adapter position, scrolled into view. */
    private static View row(HomepageActivity home, int position) {
        // Scrolls first and idles the main looper so the holder at that position gets bound; a
        // position off screen would have no holder.
        list(home).scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list(home).findViewHolderForAdapterPosition(position);
        // Null when the position still has no bound holder, for example a position past the end of
        // the list.
        return holder == null ? null : holder.itemView;
    }

    private static int noticeRows(HomepageActivity home) {
        // Subtracts the eleven fixed rows in front of the notices. With four notices the adapter
        // holds 15 items, and this gives 4.
        return list(home).getAdapter().getItemCount() - 11;
    }

    /** Drags the list down (refresh) or, scrolled to its end, up (load more) and lets go. */
    private static void pull(HomepageActivity home, boolean down) {
        EasyPullLayoutJ layout = home.findViewById(R.id.easyPullLayout);
        // Pull-down needs the list at its top and pull-up needs it at its bottom, so the list is
        // scrolled there before the drag starts.
        list(home).scrollToPosition(down ? 0 : list(home).getAdapter().getItemCount() - 1);
        idle();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Twelve moves of 30 pixels each drag 360 pixels from the layout's centre, downward for
        // refresh and upward for load-more.
        float step = down ? 30 : -30;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 12 * step, 0));
        // Runs the main looper for one second of fake time, so the release and any work it posts
        // finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theHomePageShowsTheCourtTheBannerTheGridAndTheNotices() throws Exception {
        loggedIn("13800000001", "secret1");
        // One added notice with an image URL, plus the three already on the server, gives four
        // notice rows.
        server.addNotice("业主大会通知", "本周日召开业主大会。", server.baseUrl() + "notice.png");
        HomepageActivity home = home();
        await(() -> noticeRows(home) == 4);

        assertEquals("幸福里小区", title(home));
        // The banner's ViewPager sits somewhere inside row 1, so it is found by a recursive
        // search.
        ViewPager pager = findPager(row(home, 1));
        assertEquals(1, pager.getAdapter().getCount());
        // The banner image arrives asynchronously, so the test waits for its drawable.
        await(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        for (int cell = 2; cell < 10; cell++) {
            // Index 1 of getCompoundDrawables is the top drawable, the icon above each cell's
            // label.
            assertNotNull(((TextView) row(home, cell).findViewById(R.id.tv_function)).getCompoundDrawables()[1]);
        }
        // Row 14 is the last of the four notices, one the server held before the test. It has no
        // image, so its image view is gone.
        assertEquals("物业服务中心新址启用", text(row(home, 14), R.id.tvNoticeTitle));
        assertEquals(View.GONE, row(home, 14).findViewById(R.id.ivNoticeImg).getVisibility());
        row(home, 0);
        // The notice added in this test is the newest and comes first at row 11, dated today as
        // DateUtil formats it.
        View first = row(home, 11);
        assertEquals("业主大会通知", text(first, R.id.tvNoticeTitle));
        assertEquals("本周日召开业主大会。", text(first, R.id.tvNoticeSummary));
        assertEquals(DateUtil.timeToDate(System.currentTimeMillis()), text(first, R.id.tvNoticeTime));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivNoticeImg).getVisibility());
    }

    @Test
    public void noticesPageOnPullUpToTheLastAndReloadOnPullDown() throws Exception {
        loggedIn("13800000001", "secret1");
        // Forty-two added notices plus the three seeded make 45. At twenty per page they load as
        // 20, then 40, then 45.
        for (int i = 1; i <= 42; i++) {
            server.addNotice("通知" + i, "内容" + i, null);
        }
        ActivityController<HomepageActivity> controller =
                launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        HomepageActivity home = controller.get();
        await(() -> noticeRows(home) == 20);
        // Page 1 again, as the home page reloads it when it comes back to the front.
        controller.newIntent(new Intent(app, HomepageActivity.class));
        // The pause lets the page-1 reload finish before the first pull-up, so the counts checked
        // next come from the pulls alone.
        Thread.sleep(1000);
        idle();

        pull(home, false);
        await(() -> noticeRows(home) == 40);
        pull(home, false);
        await(() -> noticeRows(home) == 45);
        // After the last, short page of five, the bottom view shows the end-of-list text.
        assertTrue(texts(home.findViewById(R.id.bottom_refresh_view)).contains("已经到底了"));
        // Another pull-up at the end loads nothing. Since no change can be awaited, a short sleep
        // and an idle come before the count is checked.
        pull(home, false);
        Thread.sleep(300);
        idle();
        assertEquals(45, noticeRows(home));

        // Pull-down reloads page 1, so the list goes back to 20 notices.
        pull(home, true);
        await(() -> noticeRows(home) == 20);
        // With the server stopped, a pull-up fails: a toast asks to load again, and the rows
        // already loaded stay.
        server.stop();
        pull(home, false);
        await(() -> "请再次加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, noticeRows(home));
        // A failed refresh empties the notices, and the status row at position 10 then shows only
        // the load-error string.
        pull(home, true);
        await(() -> noticeRows(home) == 0);
        assertEquals(Arrays.asList(home.getString(R.string.sv_notice_load_err)), texts(row(home, 10)));
    }

    @Test
    public void aNoticeRowOpensItsDetailPage() throws Exception {
        HomepageActivity home = home();
        // With no notice added, only the server's three are listed.
        await(() -> noticeRows(home) == 3);
        row(home, 11).performClick();
        // The detail screen is launched from the intent the click started, so NoticeActivity
        // receives the extras exactly as the home page built them.
        Intent detail = startedActivity(home, NoticeActivity.class);
        NoticeActivity page = launch(NoticeActivity.class, detail).get();
        WebView web = page.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The notice body is loaded as HTML through loadDataWithBaseURL, so the check reads the
        // data passed to that call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>小区停水通知</h3>"));
        assertEquals("社区公告", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void theTitleSwitchesBetweenTheCachedHouses() throws Exception {
        loggedIn("13800000001", "secret1");
        OwnerHouseListData other = new OwnerHouseListData("r-2", "h-2", "acc", "3-101", "阳光苑", "3栋", "101",
                "court-2", 0, 1, null, null, false, true);
        // Keeps the logged-in house as the first entry and adds a second one, so the title has a
        // choice and shows its indicator.
        HouseCache.saveHouses(Arrays.asList(HouseCache.getCurrentHouse(), other));
        HomepageActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.stickyHeader).findViewById(R.id.ivIndicator).getVisibility());

        // Tapping the title opens the house picker as a fragment tagged HOUSE_TAG.
        home.findViewById(R.id.stickyHeader).findViewById(R.id.tv_title).performClick();
        idle();
        HousesInfoFragment picker = (HousesInfoFragment) home.getSupportFragmentManager().findFragmentByTag("HOUSE_TAG");
        RecyclerView houses = picker.getView().findViewById(R.id.list);
        assertEquals(Arrays.asList("幸福里小区", "阳光苑"), Arrays.asList(texts(houses.getChildAt(0)).get(0), texts(houses.getChildAt(1)).get(0)));
        // Choosing the second row switches the title and the cached current house, then removes
        // the picker.
        houses.getChildAt(1).performClick();
        idle();
        assertEquals("阳光苑", title(home));
        assertEquals("h-2", HouseCache.getCurrentHouse().getHouseUuid());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("HOUSE_TAG"));
    }

    @Test
    public void theUserIconOpensTheMePageOrTheLogin() throws Exception {
        HomepageActivity guest = home();
        // Without a login, the user icon leads to the password login screen.
        guest.findViewById(R.id.stickyHeader).findViewById(R.id.iv_back).performClick();
        assertNotNull(startedActivity(guest, LoginByPasswordActivity.class));

        loggedIn("13800000001", "secret1");
        HomepageActivity owner = home();
        owner.findViewById(R.id.stickyHeader).findViewById(R.id.iv_back).performClick();
        assertNotNull(startedActivity(owner, MeActivity.class));
    }

    /** Taps a grid cell; the screen it started, or null. */
    private static Intent tapCell(HomepageActivity home, int cell) {
        // Drains every intent already queued, such as earlier screens and permission requests, so
        // the intent returned below belongs to this tap alone.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens and permission requests started before
        }
        // Grid cells start at adapter position 2.
        row(home, 2 + cell).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachGridCellReachesItsScreenByRole() throws Exception {
        HomepageActivity guest = home();
        // A guest tapping a cell, here the first one, is sent to login.
        assertEquals(LoginByPasswordActivity.class.getName(), tapCell(guest, 0).getComponent().getClassName());

        loggedIn("13800000001", "secret1");
        HomepageActivity owner = home();
        // Lists the expected screen for each cell in grid order. Null marks the eighth cell, which
        // opens nothing and shows a coming-soon toast instead.
        List<Class<?>> screens = Arrays.asList(PhoneOpenDoorActivity.class, InviteActivity.class, OneKeyInternetResultActivity.class,
                MeActivity.class, PayParkingActivity.class, RealEstateActivity.class, CarPortActivity.class, null);
        for (int cell = 0; cell < 8; cell++) {
            // Resets toasts so that a toast left by an earlier cell cannot satisfy the check for
            // the null cell.
            ShadowToast.reset();
            Intent next = tapCell(owner, cell);
            if (screens.get(cell) == null) {
                assertNull(next);
                assertEquals(owner.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(screens.get(cell).getName(), next.getComponent().getClassName());
            }
        }
        // The fourth cell opens the Me screen straight at the contact-property page. The fifth
        // passes a URL that points at the parking-payment page.
        assertEquals(MeActivity.PAGE_CONTACT_PROPERTY, tapCell(owner, 3).getStringExtra(MeActivity.EXTRA_PAGE));
        assertTrue(tapCell(owner, 4).getStringExtra("EXTRA_URL").contains("parkingPayment.html"));

        // Without a cached house, the first cell sends the owner to resident authentication
        // instead of its usual screen.
        HouseCache.clearHouses();
        assertEquals(MeActivity.PAGE_RESIDENT_AUTH, tapCell(owner, 0).getStringExtra(MeActivity.EXTRA_PAGE));

        // A login with role code 4 is a visitor, who gets the no-authority toast on the second
        // cell instead of a screen.
        LoginCache.saveLogin(HomeRulesTest.login("4"));
        tapCell(owner, 1);
        assertEquals(owner.getString(R.string.no_authority_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anH5PageLoadsItsUrlWithThePageTitleOrTheErrorLayout() throws Exception {
        // The URL travels in the EXTRA_URL extra and is loaded unchanged.
        String url = server.baseUrl() + "Protocals.html";
        CommonH5Activity page = launch(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("EXTRA_URL", url)).get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow exposes the activity's own chrome and web clients, so page events are fed in
        // by hand. The title received through the chrome client becomes the screen title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.layoutError).getVisibility());

        // An error reported between the start and the finish of a load makes the finish show the
        // error layout and hide the page root.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutError).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutRoot).getVisibility());
    }

    @Test
    public void afterLoginTheHousesAreCachedAndThePushIdRegistered() throws Exception {
        server.seedUser("13800000001", "secret1");
        // The push registration id is made available before login, so the push info sent after
        // login can carry it.
        JPushInterface.deliverRegistration("reg-0001");
        // The home page is already open when the login happens, so its title has to update in
        // place.
        HomepageActivity home = home();
        LoginByPasswordActivity login = launch(LoginByPasswordActivity.class,
                new Intent(app, LoginByPasswordActivity.class)).get();
        ((TextView) login.findViewById(R.id.et_input_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_input_password)).setText("secret1");
        idle();
        login.findViewById(R.id.bt_sign_in).performClick();
        // The push info carries both the registration id and the court of the logged-in user's
        // house.
        await(() -> !server.pushInfos().isEmpty());
        assertEquals("reg-0001", server.pushInfos().get(0).pushId);
        assertEquals(server.courtUuid(), server.pushInfos().get(0).courtUuid);
        // After login, the cached current house is the server's 1栋101.
        assertEquals(server.houseUuid("1栋", "101"), HouseCache.getCurrentHouse().getHouseUuid());
        await(() -> "幸福里小区".equals(title(home)));
    }

    @Test
    public void theDoorCallButtonShowsFor45SecondsAfterACall() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Computation work runs on the test clock, so the timer moves only when the test advances
        // it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());   // the interval is on the clock before it moves
        try {
            HomepageActivity home = home();
            View call = home.findViewById(R.id.stickyHeader).findViewById(R.id.iv_more);
            EventBus.getDefault().post(new RestfulStatus(true));
            idle();
            assertEquals(View.VISIBLE, call.getVisibility());
            // At 44 seconds the button still shows, and the 45th second hides it.
            clock.advanceTimeBy(44, TimeUnit.SECONDS);
            idle();
            assertEquals(View.VISIBLE, call.getVisibility());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            await(() -> call.getVisibility() == View.GONE);
        } finally {
            // Resets the scheduler hooks even when an assertion fails, so later tests get the real
            // schedulers.
            RxJavaPlugins.reset();
        }
    }

    private static ViewPager findPager(View view) {
        // A depth-first search through the view tree that returns the first ViewPager it meets, or
        // null if there is none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The court name in the header pinned over the list. */
    private static String title(HomepageActivity home) {
        return text(home.findViewById(R.id.stickyHeader), R.id.tv_title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
