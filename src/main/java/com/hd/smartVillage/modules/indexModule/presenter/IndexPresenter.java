/*
 * Loads the index screen's data through the session API and pushes the results to the attached
 * view: weather, owner houses, paged notices, a local banner gallery and upgrade info. It also
 * refreshes the session token and registers push tags and push info. Requests are RxJava flows
 * registered through the base presenter's subscription helpers, and several callbacks return early
 * when view is null. Notice paging keeps state between calls: mNoticeItems accumulates items,
 * mCurrentPage holds the next page to ask for, and mRefreshType picks the failure handling. Any
 * notice load must be preceded by setBottomRefreshView. Work that depends on a house reads the
 * current house from HouseCache.
 */
package com.hd.smartVillage.modules.indexModule.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hd.smartVillage.R;
import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.indexModule.helper.UpgradeHelper;
import com.hd.smartVillage.modules.indexModule.model.GalleryItem;
import com.hd.smartVillage.modules.indexModule.model.GalleryLocalItem;
import com.hd.smartVillage.modules.indexModule.model.NoticeItem;
import com.hd.smartVillage.modules.indexModule.view.BottomRefreshView;
import com.hd.smartVillage.modules.indexModule.view.IIndexView;
import com.hd.smartVillage.nettylib.event.TcpServiceEvent;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.jpush.JPushPullBean;
import com.hd.smartVillage.restful.model.notice.NoticeRequest;
import com.hd.smartVillage.restful.model.notice.NoticeResponse;
import com.hd.smartVillage.restful.model.register.GetImageData;
import com.hd.smartVillage.restful.model.token.TokenRequest;
import com.hd.smartVillage.restful.model.update.UpgradeResponse;
import com.hd.smartVillage.restful.model.weather.WeatherQueryResponse;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.JPushManager;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页逻辑控制类
 */

public class IndexPresenter extends BasePresenter<IIndexView> {

    private static final String TAG = "IndexPresenter";
    /**
     * Accumulates notices across pages. It is cleared when page 1 loads or when a load fails with
     * an ApiException outside mode 3, and this same list instance is handed to the view.
     */
    List<NoticeItem> mNoticeItems = new ArrayList<>();
    /**
     * Page the next notice load should request; starts at 1 and is advanced or clamped by
     * updateBottomRefreshView.
     */
    private int mCurrentPage = 1;
    /**
     * Only the value 3 is tested: then an ApiException on a notice load keeps the shown items and
     * just asks the user to retry.
     */
    private int mRefreshType = 1;
    private BottomRefreshView mBottomRefreshView;
    /**
     * Appended to "SVA" to form each token refresh id, e.g. SVA1000000000 and then SVA1000000001
     * on the next refresh.
     */
    private long businessId = 1000000000L;
    /**
     * Starts at 0 and is raised before each tag call, so the first request uses sequence 1 and
     * each later one a new number.
     */
    private int sequence;


    /**
     * A non-empty stored Authorization value counts as logged in and shows the user info; an empty
     * or absent one sends the view to login.
     */
    public void registerOrLogin() {

        if (view == null) return;
        //判断是否登录过
        boolean isNoLogin = TextUtils.isEmpty(SpUtils.getInstance().getString("Authorization"));

        if (!isNoLogin) {
            view.showMeInfo();
        } else {
            view.toLogin();
        }

    }

    public void callHouseOpen(Context context) {
        Intent intent = new Intent(context, GuestVisitActivity.class);
        // NEW_TASK allows starting from a context that is not an Activity, such as the application
        // context; without it such a start throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("title", "hello");
        intent.putExtra("content", "wowo");
        intent.putExtra("extras", "{\"device_uuid\":\"123abc1\",\"callid\":\"1234\",\"tutk_uuid\":\"MJSR4TR9AS47RBR7111A\"," +
                "\"family_id\":\"32332\",\"timestamp\":\"1290123\",\"signalIp\":\"192.168.253.2\",\"method\":\"dm_call_from_doorlock\",\"signalPort\":\"8080\"}\n");
        context.startActivity(intent);
        // After the screen is started, posts a TcpServiceEvent with type 1 and a fixed host and
        // port on the default EventBus.
        EventBus.getDefault().post(new TcpServiceEvent(1, "192.168.253.8", 8080));

    }

    public void getWeather() {
        // Errors and completion are ignored below, so a failed request leaves the weather display
        // as it was.
        Flowable<WeatherQueryResponse> flowable = ApiClient2.getSessionManager().getWeather("YOUR_WEATHER_API_KEY", "增城区");
        addSubscriptionEtra(flowable, new ResourceSubscriber<WeatherQueryResponse>() {


            @Override
            public void onNext(WeatherQueryResponse weatherQueryResponse) {
                if (view == null) return;
                // Status "0" is taken as success; any other status leaves the view untouched.
                if (TextUtils.equals("0", weatherQueryResponse.getStatus())) {
                    WeatherQueryResponse.Result result = weatherQueryResponse.getResult();

                    // Quality and index joined by two spaces, e.g. quality "Good" with index 56
                    // gives "Good  56".
                    String aqi = result.getAqi().getQuality() + "  " + result.getAqi().getAqi();
                    int color = Color.GREEN;
                    // A missing color string (NullPointerException) or one Color.parseColor cannot
                    // read (IllegalArgumentException) keeps the green default.
                    try {
                        color = Color.parseColor(result.getAqi().getInfo().getColor());
                    } catch (IllegalArgumentException | NullPointerException e) {

                    }
                    // Keeps the parsed red, green and blue but forces alpha to 233 of 255, about
                    // 91% opaque: #FF0000 becomes ARGB(233, 255, 0, 0).
                    color = Color.argb(233, Color.red(color), Color.green(color), Color.blue(color));
                    view.updateWeather(result.getImg(), result.getTemp(), aqi, color);
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the cached list only; getOwnerHouseList is what fills the cache.
     */
    public List<OwnerHouseListData> getHousesInfos() {
        return HouseCache.loadHouses();
    }

    public void getOwnerHouseList() {

        addSubscription(ApiClient2.getSessionManager().getOwnerHouseList(), new ViewSubscriber<List<OwnerHouseListData>>() {

            @Override
            protected void onSuccess(List<OwnerHouseListData> result) {

                // The null check comes before saving, so a list that arrives while no view is
                // attached is not cached either.
                if (view == null) return;
                // The cache is written before the view is notified, so getHousesInfos and
                // getDefaultHouse already return the new data when the view reacts.
                HouseCache.saveHouses(result);

                view.getOwnerHouseListSuccess();

            }

            @Override
            protected void onFailure(String message) {

                if (view == null) return;
                view.getOwnerHouseListFailure();
            }

            @Override
            protected void onFailure(ApiException e) {
                // Runs the base subscriber's handling first, then reports the failure to the view
                // like the message-based failure does.
                super.onFailure(e);

                if (view == null) return;
                view.getOwnerHouseListFailure();

            }

            @Override
            public void onPrepare() {

            }
        });
    }

    public void getImage(final String path) {
        addSubscription(ApiClient2.getSessionManager().getImage(), new ViewSubscriber<GetImageData>() {
            @Override
            protected void onSuccess(GetImageData result) {
                // Success only writes the decoded image to path; the view is not told anything.
                FileUtils.decodeBase64ToFile(result.getImage(), path);
            }

            @Override
            public void onPrepare() {

            }
        });
    }

    /**
     * The same current house that getNoticeData and sendJPush read.
     */
    public OwnerHouseListData getDefaultHouse() {
        return HouseCache.getCurrentHouse();
    }

    /**
     * Must be set before any notice result arrives, since success and the ApiException path both
     * use this view without a null check.
     */
    public void setBottomRefreshView(BottomRefreshView mBottomRefreshView) {
        this.mBottomRefreshView = mBottomRefreshView;
    }


    /**
     * Uses the paging fields copied onto a notice item to decide whether the last page is reached
     * and which page to request next.
     */
    private void updateBottomRefreshView(NoticeItem noticeItem, int currentPage, int pageSize) {
        // A null item, as when no notice was kept, leaves mCurrentPage and the refresh view
        // unchanged.
        if (noticeItem != null) {
            int totalCount = noticeItem.getTotalCount();
            // Ceiling division, so pageSize must be non-zero: totalCount 25 with pageSize 10 gives
            // 3, 20 with 10 gives 2, 0 gives 0.
            int maxPage = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
            // At or past the last page (page 3 of 3, or any page when totalCount is 0)
            // mCurrentPage is pinned to maxPage and the view shows the end state.
            if (currentPage >= maxPage) {
                LogUtils.log(TAG, "I/updateBottomRefreshView currentPage=" + currentPage + ",maxPage=" + maxPage);
                mCurrentPage = maxPage;
                mBottomRefreshView.setVisibility(View.VISIBLE);
                mBottomRefreshView.triggerHadToEnd();
            } else {
                // The next load asks for the page after the one loaded, never past maxPage.
                mCurrentPage = currentPage + 1;
                if (mCurrentPage >= maxPage) {
                    mCurrentPage = maxPage;
                }
                mBottomRefreshView.triggerLoading();
            }
            mBottomRefreshView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the two given tags to JPushManager under a fresh sequence number, with the action code
     * passed through as given.
     */
    private void onTagAliasAction(int action, String tag1, String tag2) {
        JPushManager.TagAliasBean tagAliasBean = new JPushManager.TagAliasBean();
        tagAliasBean.action = action;
        sequence++;
        // LinkedHashSet keeps the order tag1, tag2 and drops a repeat, so two equal tags are sent
        // as one.
        Set<String> tags = new LinkedHashSet<>();
        tags.add(tag1);
        tags.add(tag2);
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        JPushManager.getInstance().setTagAlias(SmartVillageApp.getInstance(), sequence, tagAliasBean);
    }


    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public void setmRefreshType(int mRefreshType) {
        this.mRefreshType = mRefreshType;
    }

    /**
     * Each call also re-registers the push tags. It then loads one notice page for the current
     * court, or for "default" when there is no house, merges it into mNoticeItems, and updates the
     * view and the bottom refresh view.
     */
    public void getNoticeData(final int currentPage, int pageSize) {
        String courtUuid = "default";
        // With a house the tags are the court and house uuids under action 2; without one they are
        // "default" and an empty tag under action 4.
        if (!StringUtils.isEmpty(HouseCache.getCurrentHouse())) {
            courtUuid = HouseCache.getCurrentHouse().getCourtUuid();
            //设置tag和alias别名
            onTagAliasAction(2, courtUuid, HouseCache.getCurrentHouse().getHouseUuid());

        } else {
            //设置tag和alias别名
            onTagAliasAction(4, "default", "");
        }

        LogUtils.log(TAG, "I/NoticeActivity courtId=" + courtUuid + ",currentPage=" + currentPage + "," + "" +
                "getStackTraceString=" + "");

        addToCompositeDisposable(ApiClient2.getSessionManager().getNoticeList(new NoticeRequest(courtUuid, currentPage, pageSize))
                .flatMap(new Function<HttpResult<NoticeResponse>, Flowable<NoticeResponse>>() {
                    @Override
                    public Flowable<NoticeResponse> apply(HttpResult<NoticeResponse> noticeResponseHttpResult) throws Exception {
                        // Unwraps the response data; Flowable.just rejects null, so a response
                        // without data ends in the failure path instead of reaching map.
                        return Flowable.just(noticeResponseHttpResult.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<NoticeResponse, List<NoticeItem>>() {
                    // Runs on the main thread because of the observeOn above it, so mNoticeItems
                    // is changed on the same thread as the subscriber callbacks.
                    @Override
                    public List<NoticeItem> apply(NoticeResponse noticeResponse) throws Exception {

                        // Page 1 starts the list over; any other page appends to it.
                        if (currentPage == 1) {
                            mNoticeItems.clear();
                        }

                        List<NoticeResponse.ResultBean> result = noticeResponse.getResult();

                        for (NoticeResponse.ResultBean resultBean : result) {
                            // Entries that StringUtils.isEmpty treats as empty are skipped and add
                            // nothing.
                            if (StringUtils.isEmpty(resultBean)) {
                                continue;
                            }

                            NoticeItem item = new NoticeItem();
                            item.setTitle(resultBean.getNoticeTitle());
                            item.setNoticeSummary(resultBean.getNoticeSummary());
                            item.setTimestamp(resultBean.getCreateTime());
                            item.setNoticeImg(resultBean.getNoticeZoomPicId());
                            // Paging fields are copied onto every item so that any single item can
                            // drive updateBottomRefreshView.
                            item.setCurrentPage(noticeResponse.getCurrentPage());
                            item.setPageSize(noticeResponse.getPageSize());
                            item.setTotalCount(noticeResponse.getTotalCount());
                            item.setNoticeId(resultBean.getUuid());
                            // Duplicate filtering relies on how NoticeItem defines equals; an item
                            // already present from an earlier load is not added again.
                            if (!mNoticeItems.contains(item)) {
                                mNoticeItems.add(item);
                            }
                        }
                        // Returns the shared list itself, so onSuccess receives mNoticeItems.
                        return mNoticeItems;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ViewSubscriber<List<NoticeItem>>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    protected void onSuccess(List<NoticeItem> data) {

                        Properties p = new Properties();
                        p.setProperty("NoticeList", "size:" + data.size());
                        StatReporter.onEventWithParams("annouce_loadSuccess", p);

                        view.updateNotice(mNoticeItems, true);

                        // The first item of the accumulated list supplies totalCount; an empty
                        // list passes null and leaves paging as it was.
                        NoticeItem item = null;
                        if (data != null && data.size() > 0) {
                            item = data.get(0);
                        }
                        updateBottomRefreshView(item, currentPage, pageSize);
                    }

                    @Override
                    protected void onFailure(ApiException ae) {
                        LogUtils.log(TAG, "onFailure ApiException=" + ae.toString() + ",Thread.currentThread().getId()=" + Thread.currentThread().getId
                                ());

                        Properties p = new Properties();
                        p.setProperty("NoticeListError", ae.toString());

                        StatReporter.onEventWithParams("annouce_loadFail", p);

                        // Mode 3 keeps the loaded items and only shows a retry toast. Any other
                        // mode empties the list, hides the bottom view and reports the failure to
                        // the view.
                        if (mRefreshType == 3) {
                            Toast.makeText(SmartVillageApp.getInstance().getApplicationContext(),
                                    "请再次加载", Toast.LENGTH_SHORT).show();
                        } else {
                            mNoticeItems.clear();
                            mBottomRefreshView.setVisibility(View.GONE);
                            view.updateNotice(mNoticeItems, false);
                        }
                        // The base handling runs only after the local view updates.
                        super.onFailure(ae);
                    }

                    // Unlike the ApiException path, this keeps mNoticeItems and the bottom view as
                    // they are and reports the failure with the current list.
                    @Override
                    protected void onFailure(String message) {

                        LogUtils.log(TAG, "onFailure message=" + message);

                        Properties p = new Properties();
                        p.setProperty("NoticeListError", message);
                        StatReporter.onEventWithParams("annouce_loadFail", p);

                        view.updateNotice(mNoticeItems, false);
                    }
                }));

    }

    public void getGalleryData() {
        // Filled as a side effect inside map; the single emitted item exists only to trigger that
        // step, on the io thread.
        final List<GalleryItem> galleryLocalItems = new ArrayList<>();
        addToCompositeDisposable(Flowable.just("")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        GalleryLocalItem item0 = new GalleryLocalItem();
                        item0.setDrawableId(R.mipmap.banner_photo_bg_00);
                        galleryLocalItems.add(item0);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ViewSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        // Runs on the main thread after map has added the one local banner
                        // drawable, so the view receives a one-item list.
                        view.updateGallery(galleryLocalItems);
                    }
                }));

    }

    /**
     * Returns at once when logged out. Otherwise it sends a token refresh and only logs the
     * outcome.
     */
    public void keepToken() {
        if (!SmartVillageApp.getInstance().isLoggedIn()) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        // Header fields in order: the "SVA" plus businessId id, two fixed identifier strings, the
        // current time in milliseconds, utf-8 and application/json; the map sent alongside is
        // empty.
        TokenRequest tokenRequest = new TokenRequest(new TokenRequest.header(
                "SVA" + businessId,
                "egc-mobile-ui",
                "egc-mobile-ui",
                System.currentTimeMillis(),
                "utf-8",
                "application/json",
                new TokenRequest.header.ExtAttributes()
        ));

        LogUtils.log("sz", "  tokenRequest " + tokenRequest.toString());
        Flowable<HttpResult<Void>> httpResultFlowable = ApiClient2.getSessionManager().refreshToken(map, tokenRequest);
        addSubscriptionEtra(httpResultFlowable, new ResourceSubscriber<HttpResult<Void>>() {


            @Override
            public void onNext(HttpResult<Void> voidHttpResult) {
                LogUtils.log("sz", voidHttpResult.getMessage() + "  keep token ");
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("sz", t.getMessage() + "   keep token err ");
            }

            @Override
            public void onComplete() {

            }
        });

        // Raised once the request is queued so the next refresh sends a new id; skipped by the
        // early return when logged out.
        businessId += 1;
    }

    /**
     * 上报极光推送注册信息
     */
    public void sendJPush(Context context) {

        // Without a current house nothing is reported.
        if (HouseCache.getCurrentHouse() == null) return;

        JPushPullBean jPushPullBean = null;
        // Any exception thrown while reading the ids or queuing the request is printed and
        // swallowed, so the caller never sees it.
        try {
            String deviceId = HouseCache.getCurrentHouse().getHouseUuid() ;
            String courtId = HouseCache.getCurrentHouse().getCourtUuid();
            String pushId = JPushInterface.getRegistrationID(context);
            String phone = SmartVillageApp.getInstance().getLoginData().getUserId();

            // Passes the court id, an empty string, the push registration id and the user id in
            // that order; deviceId is only used in the log line below.
            jPushPullBean = new JPushPullBean(courtId, "", pushId, phone);

            LogUtils.log("sz", "pushId: " + pushId + " courtUuid:  " + courtId + " devId: " + deviceId + " phone " + phone);

            Flowable<HttpResult<Void>> httpResultFlowable2 = ApiClient2.getSessionManager().insertPushInfo(jPushPullBean);
            addSubscriptionEtra(httpResultFlowable2, new ResourceSubscriber<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> voidHttpResult) {
                    LogUtils.log("sz", "next" + voidHttpResult.toString());
                }

                @Override
                public void onError(Throwable t) {
                    LogUtils.log("sz", "error: " +  t.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each response re-attaches the given activity to the UpgradeHelper singleton before its
     * check, which that check requires; a failed request is only logged.
     */
    public void checkUpdate(final Activity activity) {
        addSubscription(ApiClient2.getSessionManager().checkUpdate(), new ResourceSubscriber<UpgradeResponse>() {
            @Override
            public void onNext(UpgradeResponse upgradeResponse) {
                UpgradeHelper.getInstance().attachActivity(activity).checkUpdate(upgradeResponse);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("yyy", t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
