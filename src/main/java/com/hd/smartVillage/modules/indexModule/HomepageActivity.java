/*
 * Home screen: a four-column list of gallery and notice items inside a pull-to-refresh layout,
 * under a sticky header that holds the current house title, a user button and an animated call
 * button. Requests go to IndexPresenter, and results come back through the IIndexView callbacks. A
 * refresh first fetches the owner's house list when the role allows it, and both the success and
 * the failure callbacks then request notices. When those notices arrive, the pull animation ends.
 * mCurrentPage and isRefreshing are shared by the pull listener, the notice listener and those
 * callbacks. Listeners registered in onCreate are removed again in onDestroy.
 */
package com.hd.smartVillage.modules.indexModule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.aircall.presenter.GuestVisitPresenter;
import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.AppState;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.indexModule.adapter.HomepageRecycleAdapter;
import com.hd.smartVillage.modules.indexModule.model.GalleryItem;
import com.hd.smartVillage.modules.indexModule.model.NoticeInfo;
import com.hd.smartVillage.modules.indexModule.model.NoticeItem;
import com.hd.smartVillage.modules.indexModule.presenter.IndexPresenter;
import com.hd.smartVillage.modules.indexModule.view.BottomRefreshView;
import com.hd.smartVillage.modules.indexModule.view.EasyPullLayoutJ;
import com.hd.smartVillage.modules.indexModule.view.IIndexView;
import com.hd.smartVillage.modules.indexModule.view.TopRefreshView;
import com.hd.smartVillage.modules.meModule.presenter.HousePresenter;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.modules.registerModule.LoginByPasswordActivity;
import com.hd.smartVillage.modules.roleModule.Role;
import com.hd.smartVillage.nettylib.event.TcpServiceEvent;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.restful.util.RestfulStatus;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.utils.AppUtils;
import com.hd.smartVillage.utils.CallUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomepageActivity extends BaseActivity<IndexPresenter, IIndexView> implements HousesInfoFragment.HouseChooseListener, IIndexView, HousePresenter.IsChangeHouseListener, NetWorkStateReceiver.NetStateListener {

    /**
     * Fragment tag used to find the house picker, so a second tap on the title closes it instead
     * of adding another.
     */
    private static final String HOUSE_TAG = "HOUSE_TAG";

    private HomepageRecycleAdapter homepageRecycleAdapter;

    private ImageView welcomeView;
    private FragmentManager mFragmentManager;
    /**
     * Notice page to request next; it is reset to 1 on pull-down or notice refresh, and copied
     * from the presenter before a load-more.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;
    //上一次点击呼叫按钮的时间
    private long lastTime = 0;

    /**
     * Set only by doRefresh and cleared by refreshOver, so the pull layout is stopped only for
     * loads started there, not for the first page requested in initContainer.
     */
    private boolean isRefreshing;

    private EasyPullLayoutJ easyPullLayout;

    private TopRefreshView topRefreshView;
    private BottomRefreshView bottomRefreshView;
    private View stickyHeader;

    private TextView tvWeather;
    private TextView tvAqi;

    /**
     * Milliseconds between the pushed call's timestamp and the last tap on the call button; it
     * starts at 0, and onEvent hides the button once it reaches 45 s.
     */
    private long callTime=0;
    private int indexMargin;
    private AppState.NoticeListener noticeListener;

    @Override
    protected IndexPresenter initPresenter() {
        return new IndexPresenter();
    }

    /**
     * 导航界面
     */
    public static void actionIndexActivity(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP reuses a running instance, which receives onNewIntent and
        // reloads instead of a second copy being created.
        Intent intent = new Intent(activity, HomepageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        welcomeView = (ImageView) findViewById(R.id.welcome);

        // EventBus refuses to register the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        HousePresenter.setIsChangeHouse(this);

        NetWorkStateReceiver.setNetStateListener(this);

        presenter.voicePermission(this);
        mFragmentManager = getSupportFragmentManager();

        // The pull layout must be found before initContainer runs, because that method posts the
        // gallery request to it.
        easyPullLayout = (EasyPullLayoutJ) findViewById(R.id.easyPullLayout);
        topRefreshView = (TopRefreshView) findViewById(R.id.top_refresh_view);
        bottomRefreshView = (BottomRefreshView) findViewById(R.id.bottom_refresh_view);
        presenter.setBottomRefreshView(bottomRefreshView);

        easyPullLayout.addOnPullListenerAdapter(new EasyPullLayoutJ.OnPullListenerAdapter() {
            @Override
            public void onPull(int zone, float ratio, boolean isActionUp) {
                // Any pull hides the sticky header; the title is first copied into the list's own
                // top title so it stays visible.
                if (ratio > 0) {
                    if (stickyHeader.getVisibility() != View.GONE) {
                        // 收起时处理topTitle
                        updateRecyclerTopTitle();
                        stickyHeader.setVisibility(View.GONE);
                    }
                }
                // Only the release of a pull decides the top view state: in zone 1 a full pull
                // (ratio 1.0) arms it, and anything shorter returns it to idle.
                if (!isActionUp) {
                    return;
                }
                if (zone == 1) {
                    if (ratio == 1.0f) {
                        // 下拉触发刷新域
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int type) {
                LogUtils.print("HOUSE_TAG", "IndexPresenter onTrigger type=" + type);
                ((IndexPresenter) presenter).setmRefreshType(type);
                // Type 1 is the pull-down: the page is reset to 1 in both presenter and activity,
                // the bottom loader is hidden, and data reloads from the start.
                if (type == 1) {
                    topRefreshView.triggered();
                    ((IndexPresenter) presenter).setmCurrentPage(1);
                    mCurrentPage = 1;
                    bottomRefreshView.setVisibility(View.GONE);
                    doRefresh();
                }
                // Type 3 is load-more: the page comes from the presenter, and once the bottom view
                // has reached the end the pull is stopped without any request.
                if (type == 3) {
                    mCurrentPage = ((IndexPresenter) presenter).getmCurrentPage();
                    if (bottomRefreshView.ismHadTriggeredToEnd()) {
                        easyPullLayout.stop();
                        isRefreshing = false;
                        return;
                    }
                    StatReporter.onEvent("annouceList_loadMoreAction");
                    doRefresh();
                }
            }

            @Override
            public void onRollBack(int rollingBackType) {
                LogUtils.print("HOUSE_TAG", "IndexPresenter onRollBack rollBackType=" + rollingBackType);
                super.onRollBack(rollingBackType);
                // The header returns when the layout rolls back after a pull.
                if (stickyHeader.getVisibility() != View.VISIBLE) {
                    stickyHeader.setVisibility(View.VISIBLE);
                }
            }
        });
        // Order matters: the header views set up in initStickyHeaderView must exist before
        // initHouseUI and before any pull callback touches stickyHeader.
        initContainer();
        initStickyHeaderView();
        // The house list is fetched here only when no owner house is held yet.
        if (SmartVillageApp.getInstance().getOwnerHouse() == null) {
            getHouseList();
        }
        getUserImage();
        initHouseUI();
        getPermission();

        //发送别名
        if (SmartVillageApp.getInstance().isLoggedIn() || Role.getRole(SmartVillageApp.getInstance().getLoginData()).isOwnerRole()) {
            presenter.sendJPush(getApplicationContext());
        }

        // Reloads the first notice page the same way a pull-down does, but without the top refresh
        // animation.
        noticeListener = new AppState.NoticeListener() {
            @Override
            public void refreshNotice() {
                if (presenter != null) {
                    ((IndexPresenter) presenter).setmCurrentPage(1);
                    ((IndexPresenter) presenter).setmRefreshType(1);
                    mCurrentPage = 1;
                    doRefresh();
                }
            }
        };
        // onDestroy clears this listener only if it is still the registered one.
        AppState.getInstance().setNoticeListener(noticeListener);

        //检测更新
        presenter.checkUpdate(this);
    }

    private void doRefresh() {

        isRefreshing = true;
        // Roles that may list owner houses fetch houses first; getOwnerHouseListSuccess and
        // getOwnerHouseListFailure both then request notices, so notices load either way.
        if (Role.getRole(SmartVillageApp.getInstance().getLoginData()).canGetOwnerHouseList()) {
            presenter.getOwnerHouseList();
        } else {
            presenter.getNoticeData(mCurrentPage, mPageSize);
        }

        //检测更新
        presenter.checkUpdate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 401 with RESULT_OK triggers a reload of houses and avatar.
        if (requestCode == 401 && resultCode == RESULT_OK) {
            // 重新加载数据
            reloadUIData();
        }
    }

    public void initStickyHeaderView() {
        stickyHeader = findViewById(R.id.stickyHeader);
        indexMargin = getResources().getDimensionPixelSize(R.dimen.index_margin);
        stickyHeader.setPadding(indexMargin, 0, indexMargin, 0);
        tvTitle = (TextView) stickyHeader.findViewById(R.id.tv_title);
        ivIndicator = (ImageView) stickyHeader.findViewById(R.id.ivIndicator);
        tvMore = (TextView) stickyHeader.findViewById(R.id.tv_more);
        ivBack = (ImageView) stickyHeader.findViewById(R.id.iv_back);
        ivMore = (ImageView) stickyHeader.findViewById(R.id.iv_more);
        toolbar = (Toolbar) stickyHeader.findViewById(R.id.toolbar);
        tvTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        toolbar.setOnClickListener(this);

        ivBack.setImageResource(R.mipmap.home_page_user);
        ivMore.setImageResource(R.drawable.anim_index_phone);
        // The call icon is used as an AnimationDrawable, and it starts looping as soon as the
        // header is set up.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivMore.getDrawable();
        animationDrawable.start();
    }

    /**
     * 重新加载UI数据
     */
    private void reloadUIData() {
        getHouseList();
        getUserImage();
    }

    private void initContainer() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_container);
        // Four spans per row, vertical scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        homepageRecycleAdapter = new HomepageRecycleAdapter(this);
        recyclerView.setAdapter(homepageRecycleAdapter);
        homepageRecycleAdapter.setOnHomepageHandleListener(new HomepageRecycleAdapter.OnHomepageHandleListener() {
            @Override
            public void onItemNoticeClick(NoticeItem noticeItem) {
                StatReporter.onEvent("homePage_annouceDidSelected");
                RouterManager.getInstance().toNoticeDetail(noticeItem.getNoticeId());
            }
        });
        // The first page is requested directly rather than through doRefresh, so isRefreshing
        // stays false and refreshOver leaves the pull layout alone.
        presenter.getNoticeData(1, mPageSize);
        // Posted to the view's message queue, so the gallery request runs after onCreate has
        // returned.
        easyPullLayout.post(new Runnable() {
            @Override
            public void run() {
                presenter.getGalleryData();
            }
        });


    }

    @Override
    public void updateDots(List<Boolean> dots) {
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(this, LoginByPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMeInfo() {
        Intent intent = new Intent(this, MeActivity.class);
        startActivity(intent);
        EventBuilder.create().setEventId("homePage_personInfoButtonPressed").send();
    }

    @Override
    public void updateGallery(List<GalleryItem> galleryItemList) {
        if (homepageRecycleAdapter != null) {
            homepageRecycleAdapter.updateGalleryData(galleryItemList);

        }
    }

    @Override
    public void updateNotice(List<? extends NoticeInfo> noticeItemList, boolean hasMore) {
        if (homepageRecycleAdapter != null) {
            homepageRecycleAdapter.updateNoticeData(noticeItemList, hasMore);

        }
        // Runs on every notice update; it has an effect only while a doRefresh load is pending.
        refreshOver();
    }

    @Override
    public void updateWeather(String weatherCode, String temperature, String aqi, @ColorInt int colorResId) {
        if (tvWeather != null) {
            tvWeather.setText(getString(R.string.index_weather, temperature));
            Drawable drawable = ContextCompat.getDrawable(this, this.getResources().getIdentifier("weather_" + weatherCode, "mipmap", this.getPackageName()));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWeather.setCompoundDrawables(drawable, null, null, null);
        }
        if (tvAqi != null) {
            tvAqi.setText(aqi);
            tvAqi.setBackgroundColor(colorResId);
        }
    }

    @Override
    public void getOwnerHouseListSuccess() {
        presenter.sendJPush(getApplicationContext());
        presenter.getNoticeData(mCurrentPage, mPageSize);
        initHouseUI();
    }

    @Override
    public void getOwnerHouseListFailure() {
        presenter.getNoticeData(mCurrentPage, mPageSize);
    }


    private void refreshOver() {
        if (isRefreshing) {
            easyPullLayout.stop();
            isRefreshing = false;
        }
    }

    @Override
    protected void tvTitleOnClick() {
        // Acts as a toggle: an open picker is closed; otherwise a new picker is opened.
        if (!closeHouseFragment()) {
            // The picker opens only with more than one cached house; with one house or none the
            // tap does nothing.
            if (HouseCache.loadHouses().size() > 1) {
                // Added to the back stack so that closeHouseFragment, the fragment itself or the
                // back key can pop it.
                mFragmentManager.beginTransaction()
                        .add(R.id.layoutRoot, HousesInfoFragment.newInstance(), HOUSE_TAG)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack(null).commit();
            }
        }
    }

    private boolean closeHouseFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(HOUSE_TAG);
        if (fragment != null) {
            mFragmentManager.popBackStack();
            return true;
        }
        return false;
    }


    @Override
    protected void ivBack() {
        if (presenter != null) {
            presenter.registerOrLogin();
        }
    }

    @Override
    protected void ivMore() {
        // A tap first closes an open picker; otherwise a tap within 1000 ms of the last recorded
        // one is ignored.
        if (!closeHouseFragment()) {
            //跳转前先关闭
            long currentTime = System.currentTimeMillis();
            // Example: lastTime 10,000 and a tap at 10,800 gives 800, which is not over 1000, so
            // the tap is ignored and lastTime becomes 10,800.
            if (currentTime - lastTime > 1000) {
                String content = CallUtils.getCallInfo(getApplicationContext());
                LogUtils.print("sz", " content " + content);
                // Only call info that marks a door-lock call opens the visit screen.
                if (content != null && content.contains("dm_call_from_doorlock")) {
                    JPushPlayerBean jPushPlayerBean = GuestVisitPresenter.getPlayerbean(content);
                    if(null==jPushPlayerBean){
                        return;
                    }

                    callTime = (System.currentTimeMillis() - jPushPlayerBean.getTimestamp());
                    LogUtils.print("sz", jPushPlayerBean.getTimestamp() + " time " + System.currentTimeMillis() + " " + callTime);

                    // Example: pushed at 100,000 and tapped at 145,000 gives 45,000, which is over
                    // 40,000, so the call is expired and the button is hidden.
                    if (callTime > 40 * 1000) {
                        ivMore.setVisibility(View.GONE);
                        ToastUtils.show("呼叫已过期！");
                        return;
                    }

                    // The TCP service event carrying the signal ip and port is posted before the
                    // visit screen starts with the raw call content as "extras".
                    EventBus.getDefault().post(new TcpServiceEvent(1, jPushPlayerBean.getSignalIp(), jPushPlayerBean.getSignalPort()));
                    Intent intent = new Intent(this, GuestVisitActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extras", content);

                    startActivity(intent);
                }
            }
            // Reached only when no early return happened; a missing or expired call leaves
            // lastTime unchanged.
            lastTime = currentTime;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestfulStatus restfulStatus) {
        // Code 17 always hides the button. An enabled status shows it while callTime is under 45
        // s, then hands the button to the presenter's 45 s timer. Because callTime starts at 0,
        // the first enabled status shows it.
        if (restfulStatus.getCode() == 17) {
            ivMore.setVisibility(View.GONE);
        } else {
            if (restfulStatus.isEnabled()) {
                if (callTime < 45 * 1000) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
                presenter.startTimer(45 * 1000, ivMore);
            } else {
                ivMore.setVisibility(View.GONE);
            }
        }
    }

    private void initHouseUI() {
        initHouseUI(ivIndicator, tvTitle);
    }

    public void initHouseUI(ImageView indicatorIv, TextView titleTv) {
        // The indicator shows only when the presenter holds more than one house.
        showIndicator(indicatorIv, presenter.getHousesInfos().size() > 1);
        OwnerHouseListData ownerHouseListData = presenter.getDefaultHouse();
        if (titleTv != null) {
            // With no default house, the title falls back to the app's default court name.
            titleTv.setText(ownerHouseListData != null ? ownerHouseListData.getCourtName() : AppUtils.getDefaultCourtName());
        }
    }


    private void getHouseList() {
        Role role = Role.getRole(SmartVillageApp.getInstance().getLoginData());
        if (role.canGetOwnerHouseList()) {
            presenter.getOwnerHouseList();
        }
    }

    /**
     * 获取用户头像
     */
    private void getUserImage() {
        //下载图片
        if (!StringUtils.isEmpty(SmartVillageApp.getInstance().getLoginData())) {
            // Example: user id 42 gives IMAGE_DIR + "42_head.jpg".
            final String imagepath = StoragePaths.IMAGE_DIR + SmartVillageApp.getInstance().getLoginData().getUserId() + "_head.jpg";
            // The directory is created first, so the image can be stored at that path.
            File file = new File(StoragePaths.IMAGE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }

            presenter.getImage(imagepath);
        }
    }

    private void getPermission() {
        //运行时权限处理---存储
        if (ContextCompat.checkSelfPermission(HomepageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void houseChosen(String defaultCourtName) {
        // Both the header title and the list's top title show the chosen court.
        tvTitle.setText(defaultCourtName);
        updateRecyclerTopTitle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        HousePresenter.removeIsChangeHouseListener();

        NetWorkStateReceiver.clearNetStateListener();

        // Checked by identity, so a listener set by another instance is not cleared.
        if (AppState.getInstance().getNoticeListener() == noticeListener) {
            AppState.getInstance().setNoticeListener(null);
        }

        homepageRecycleAdapter.onDestrory();
    }

    @Override
    protected IIndexView initView() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent);

        // A reused instance reloads houses, avatar and the header title, because onCreate does not
        // run again.
        reloadUIData();
        initHouseUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SmartVillageApp.getInstance().isLoggedIn()) {
            presenter.keepToken();
        }
    }

    public void updateRecyclerTopTitle() {
        if (homepageRecycleAdapter != null) {
            // Copies the header title text into the adapter's top title.
            homepageRecycleAdapter.updateTitleText(tvTitle.getText());
        }
    }

    @Override
    public void setChangerHouse(GetHouseDataResponse response) {
        if (response != null) {
            LogUtils.print("sz", " Changer House GetHouseDataResponse: " + response.toString());
            tvTitle.setText(response.getCourtName());
            try {
                // get(0) throws on an empty resident list; the catch then leaves the current house
                // unchanged, although the title already shows the new court.
                GetHouseDataResponse.Resident resident = response.getResidentList().get(0);
                // An editFlag of 1 becomes true in the last constructor argument; any other value
                // becomes false.
                int controlFlag = response.getEditFlag();

                LogUtils.print("sz", " Changer House resident: " + resident.toString());

                HouseCache.setCurrentHouse(new OwnerHouseListData(
                        response.getUuid(),
                        response.getHouseUuid(),
                        response.getAccountUuid(),
                        response.getHouseName(),
                        response.getCourtName(),
                        response.getUnitName(),
                        response.getHouseNum(),
                        response.getCourtUuid(),
                        0,
                        0,
                        resident.getCreateUser(),
                        resident.getUpdateUser(),
                        true,
                        controlFlag == 1));
                LogUtils.print("sz", " Changer House default house: " + SmartVillageApp.getInstance().getOwnerHouse().toString());

            } catch (Exception e) {
                e.printStackTrace();


            }
            // Runs even when building the house failed, so the list title matches the header.
            updateRecyclerTopTitle();
        }
    }

    @Override
    protected void debug() {
        startActivity(new Intent(this, ConfigurationOptionsActivity.class));
    }

    @Override
    public void isNetConnect(boolean state) {
        // An update check runs only when connectivity is reported as restored.
        if (state && presenter != null) {
            //检测更新
            presenter.checkUpdate(this);
        }
    }
}
