/*
 * Loads the parking spaces owned by the current household and opens or closes their locks.
 * getCarPortList chains three steps: the resident list gives the owner ids for the current court,
 * those ids fetch the monthly carport records, and each record becomes a CarPortDetail. Only
 * spaces with a bound lock are kept, and they are sorted before the view gets them. enableCarPort
 * sends a lock command and, once the command is accepted, polls the lock state up to six times,
 * two seconds apart, through the shared mRetryTimes counter. The remaining public helpers split
 * the details into idle and occupied lists and rebuild those lists when idle flags change.
 */
package com.hd.smartVillage.modules.carportModule.presenter;

import android.text.TextUtils;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.carportModule.interfaces.ICarPortView;
import com.hd.smartVillage.modules.carportModule.model.CarPortDetail;
import com.hd.smartVillage.modules.meModule.entity.UserType;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.parking.CarportInfoData;
import com.hd.smartVillage.restful.model.parking.CarportInfoRequest;
import com.hd.smartVillage.restful.model.parking.CarportStatusResponse;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportRequest;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportResponse;
import com.hd.smartVillage.restful.model.parking.QueryLockStateRequest;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarPortPresenter extends BasePresenter<ICarPortView> {
    /**
     * Number of lock-state polls allowed after a command is accepted. The counter is set to 6 and
     * decremented before its check, so the sixth mismatching answer ends polling with a failure.
     */
    private static final int MAX_RETRY_TIMES = 6;
    /**
     * Shared by every poll chain, so a second accepted command resets it while an earlier chain is
     * still polling.
     */
    private int mRetryTimes;

    /**
     * Emits one HttpResult holding the carport records for every owner of the currently selected
     * house's court.
     */
    private Flowable<HttpResult<List<CarportInfoData>>> getCarPortInfosFlowable() {

        return ApiClient2.getSessionManager().getResidentList().flatMap(new Function<HttpResult<List<GetHouseDataResponse>>, Flowable<HttpResult<List<CarportInfoData>>>>() {
            @Override
            public Flowable<HttpResult<List<CarportInfoData>>> apply(HttpResult<List<GetHouseDataResponse>> listHttpResult) throws Exception {
                CarportInfoRequest request = new CarportInfoRequest();
                HashSet<String> userIdsSet = new HashSet<>();
                for (GetHouseDataResponse getHouseDataResponse : listHttpResult.getData()) {
                    String courtUuid = getHouseDataResponse.getCourtUuid();
                    // Read from the app singleton on each pass. A null house adds no ids, and only
                    // entries whose court matches the selected house contribute.
                    OwnerHouseListData ownerHouse = SmartVillageApp.getInstance().getOwnerHouse();
                    if (!StringUtils.isNull(ownerHouse) && StringUtils.equals(ownerHouse.getCourtUuid(), courtUuid)) {
                        for (GetHouseDataResponse.Resident resident : getHouseDataResponse.getResidentList()) {
                            if (resident.getUserType() != UserType.OWNER.getCode()) {
                                continue;
                            }
                            String userUuid = resident.getUserUuid();
                            // Skips blank ids and the literal text "NULL" in any letter case.
                            if (!TextUtils.isEmpty(userUuid) && !userUuid.equalsIgnoreCase("NULL")) {
                                userIdsSet.add(userUuid);
                            }
                        }
                    }
                }
                // The set removes owners who appear under several houses. If nothing matched, an
                // empty set is sent.
                request.setOwnerIds(userIdsSet);
                return ApiClient2.getSessionManager().getMonthlyInfo(request);
            }
        });
    }

    /**
     * Both branches together give true exactly when now is at or before the end time, whether or
     * not the start has passed. If parsing throws, the values not yet parsed stay -1. For example,
     * a failure on the start leaves end at -1, so a positive current time gives false.
     */
    private boolean isInDateRange(String validStartTime, String validEndTime) {
        boolean isInDateRange = false;
        long currentTime = DateUtils.now();
        long startTime = -1;
        long endTime = -1;

        try {
            startTime = DateUtils.parse(validStartTime);
            endTime = DateUtils.parse(validEndTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentTime >= startTime && currentTime <= endTime) {
            isInDateRange = true;
        } else if (currentTime <= startTime && currentTime <= endTime) {
            isInDateRange = true;
        }

        return isInDateRange;
    }

    public void getCarPortList() {
        addToCompositeDisposable(getCarPortInfosFlowable()
                .flatMap(new Function<HttpResult<List<CarportInfoData>>, Flowable<CarportInfoData>>() {
                    @Override
                    public Flowable<CarportInfoData> apply(HttpResult<List<CarportInfoData>> listHttpResult) throws Exception {
                        // Flattens the list so each record passes through the map on its own.
                        return Flowable.fromIterable(listHttpResult.getData());
                    }
                })
                .map(new Function<CarportInfoData, CarPortDetail>() {
                    @Override
                    public CarPortDetail apply(CarportInfoData carportInfoData) throws Exception {
                        CarPortDetail carPortDetail = new CarPortDetail();
                        carPortDetail.setIdle(carportInfoData.isIdle());
                        carPortDetail.setBoundCarPortLock(carportInfoData.isBoundCarLockCode());
                        carPortDetail.setCarPortId(carportInfoData.getCarportCode());
                        // The court name and code are joined with no separator, so a court "A" and
                        // code "12" give "A12". Without a selected house, only the code is used.
                        carPortDetail.setCarPortName(StringUtils.isNotNull(SmartVillageApp.getInstance().getOwnerHouse()) ? SmartVillageApp.getInstance().getOwnerHouse().getCourtName() + carportInfoData.getCarportCode() : carportInfoData.getCarportCode());
                        // Marked in arrears once the validity end has passed or when the dates
                        // cannot be parsed.
                        carPortDetail.setArrearage(!isInDateRange(carportInfoData.getValidStartTime(), carportInfoData.getValidEndTime()));
                        return carPortDetail;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ViewSubscriber<CarPortDetail>() {
                    // Built anew for each getCarPortList call and filled as each mapped detail
                    // arrives.
                    ArrayList<CarPortDetail> resultList = new ArrayList<>();

                    @Override
                    protected void onSuccess(CarPortDetail carPortDetail) {
                        // Spaces with no bound lock are dropped here rather than upstream, so they
                        // still pass through the map.
                        if (carPortDetail.isBoundCarPortLock()) {
                            resultList.add(carPortDetail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (view != null) {
                            // A completed stream with no bound-lock spaces is reported through
                            // getCarPortListFail, and loadingDataSuccess is not called.
                            if (resultList.isEmpty()) {
                                view.getCarPortListFail();
                                return;
                            }
                            // Relies on CarPortDetail's natural ordering.
                            Collections.sort(resultList);
                            view.getCarPortListSucceed(resultList);
                            view.loadingDataSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        super.onFailure(e);
                        if (view != null) {
                            view.loadingDataFail();
                        }
                    }
                }));
    }

    /**
     * enable maps to state 0 and disable to state 1, the value sent in the request.
     */
    public void enableCarPort(final boolean enable, final String courtUuid, final String carportCode) {
        if (view != null) {
            int state;
            if (enable) {
                state = 0;
            } else {
                // 0代表开启状态
                state = 1;
            }

            // A final copy of state so the anonymous subscriber and the later polls can use it.
            final int requestedOperateState = state;
            OpenOrCloseCarportRequest openOrCloseCarportRequest = new OpenOrCloseCarportRequest((short) state, courtUuid, carportCode);
            addSubscription(ApiClient2.getSessionManager().sendLockDeviceMessage(openOrCloseCarportRequest), new ViewSubscriber<OpenOrCloseCarportResponse>() {

                @Override
                public void onPrepare() {
                    if (view != null) {
                        view.showLoadingDialog(enable ? AppContext.getApplication().getString(R.string.opening_carport_please_wait) : AppContext.getApplication().getString(R.string.locking_carport_please_wait));
                    }
                }

                @Override
                protected void onSuccess(OpenOrCloseCarportResponse openCarportResponse) {
                    if (view != null) {
                        // A result of 0 means the command was accepted. The checkbox is disabled,
                        // the retry budget is reset, and polling starts. The loading dialog stays
                        // open until polling ends.
                        if (openCarportResponse.getResult() == 0) {
                            StatReporter.onEvent("parkingLock_switchLockSuccessed");
                            view.enableCheckBoxState(false);
                            mRetryTimes = MAX_RETRY_TIMES;
                            queryLockState((short) requestedOperateState, courtUuid, carportCode);
                        } else {
                            view.hideLoadingDialog();
                            view.loadingDataSuccess();
                            view.enableCarPortFail();
                        }
                    }
                }

                @Override
                protected void onFailure(ApiException e) {
                    super.onFailure(e);
                    if (view != null) {
                        // Code 102 is reported as a loading failure. Every other code is reported
                        // as a failed switch.
                        switch (e.getCode()) {
                            case 102:
                                view.loadingDataFail();
                                break;
                            default:
                                view.enableCarPortFail();
                                break;
                        }
                    }
                }

                // The empty body means the base class completion handling does not run for this
                // request.
                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Polls the lock once after a two-second delay and calls itself again until the state matches
     * or the retries run out.
     */
    private void queryLockState(final short requestedOperateState, final String courtUuid, final String carportCode) {
        ViewSubscriber<CarportStatusResponse> subscriber = new ViewSubscriber<CarportStatusResponse>() {
            @Override
            protected void onSuccess(CarportStatusResponse carportStatusResponse) {
                if (view != null) {
                    view.loadingDataSuccess();
                    String eventName;
                    // Success is when the reported state is the opposite value of the requested
                    // one. For example, requested 0 (open) succeeds on state 1, and requested 1
                    // (close) succeeds on state 0.
                    if (requestedOperateState == 1 && carportStatusResponse.getState() == 0 || requestedOperateState == 0 && carportStatusResponse.getState() == 1) {
                        view.hideLoadingDialog();
                        view.enableCheckBoxState(true);
                        view.enableCarPortSucceed();
                        eventName = requestedOperateState == 0 ? "parkingLock_openSuccess" : "parkingLock_closeSuccess";
                    } else {
                        // Trace: the counter starts at 6, and a mismatch lowers it to 5, so
                        // another poll starts. After the sixth mismatching answer it reaches 0 and
                        // the failure branch runs.
                        mRetryTimes--;
                        if (mRetryTimes > 0) {
                            // Each retry is a new subscription with its own delay. Returning here
                            // skips the event report until a final outcome exists.
                            queryLockState(requestedOperateState, courtUuid, carportCode);
                            return;
                        }
                        view.hideLoadingDialog();
                        view.enableCheckBoxState(true);
                        view.enableCarPortFail();
                        eventName = requestedOperateState == 0 ? "parkingLock_openFail" : "parkingLock_closeFail";
                    }
                    StatReporter.onEvent(eventName);
                }
            }


            // A failed request ends polling at once, with no retry and without touching
            // mRetryTimes.
            @Override
            protected void onFailure(ApiException e) {
                super.onFailure(e);
                if (view != null) {
                    view.enableCheckBoxState(true);
                    switch (e.getCode()) {
                        case 102:
                            view.loadingDataFail();
                            break;
                        default:
                            view.enableCarPortFail();
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            // Empty, so no loading dialog is shown for the poll requests.
            @Override
            public void onPrepare() {
            }
        };
        // delay shifts when each response is delivered by two seconds, which spaces out successive
        // polls.
        addSubscription(ApiClient2.getSessionManager().selectLockState(new QueryLockStateRequest(courtUuid, carportCode)).delay(2, TimeUnit.SECONDS), subscriber);
    }

    /**
     * A single query with no delay and no retry. On state 0 or 1 it updates the idle flag of the
     * given detail in place, so 0 means idle. Any other state calls queryLockFail.
     */
    public void queryLockState(String courtUuid, final CarPortDetail carPortDetail) {
        addSubscription(ApiClient2.getSessionManager().selectLockState(new QueryLockStateRequest(courtUuid, carPortDetail.getCarPortId())), new ViewSubscriber<CarportStatusResponse>() {

            @Override
            protected void onSuccess(CarportStatusResponse carportStatusResponse) {
                if (view != null) {
                    view.loadingDataSuccess();
                    // Only states 0 and 1 are recognised. Anything else is not stored on the
                    // detail.
                    if (carportStatusResponse.getState() == 0 || 1 == carportStatusResponse.getState()) {
                        carPortDetail.setIdle(carportStatusResponse.getState() == 0);
                        view.queryLockSucceed(carPortDetail);
                        return;
                    }
                    view.queryLockFail();
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                super.onFailure(e);
                if (view != null) {
                    view.loadingDataFail();
                }
            }
        });
    }

    /**
     * Returns a pair of lists, with idle spaces at index 0 and occupied spaces at index 1. Each
     * keeps its input order.
     */
    public ArrayList<ArrayList<CarPortDetail>> getHandledCarPortDetailList(ArrayList<CarPortDetail> carPortDetails) {
        ArrayList<ArrayList<CarPortDetail>> arrayLists = new ArrayList<>();
        ArrayList<CarPortDetail> idleList = new ArrayList<>();
        ArrayList<CarPortDetail> occupyList = new ArrayList<>();
        allocateDataToIdleAndOccupyList(carPortDetails, idleList, occupyList);
        arrayLists.add(idleList);
        arrayLists.add(occupyList);
        return arrayLists;
    }

    /**
     * Appends to the given lists without clearing them, so callers must pass fresh or intended
     * lists.
     */
    private void allocateDataToIdleAndOccupyList(ArrayList<CarPortDetail> carPortDetails, ArrayList<CarPortDetail> idleList, ArrayList<CarPortDetail> occupyList) {
        for (CarPortDetail carPortDetail : carPortDetails) {
            if (carPortDetail.isIdle()) {
                idleList.add(carPortDetail);
            } else {
                occupyList.add(carPortDetail);
            }
        }
    }

    /**
     * Regroups details after their idle flags have changed, for example after queryLockState. It
     * reuses and refills the outer list the caller passed in. The list needs at least two entries,
     * or get(1) throws IndexOutOfBoundsException.
     */
    public ArrayList<ArrayList<CarPortDetail>> getUpdatedCarPortDetailLists(ArrayList<ArrayList<CarPortDetail>> arrayLists) {
        ArrayList<CarPortDetail> idleList = new ArrayList<>();
        ArrayList<CarPortDetail> occupyList = new ArrayList<>();
        ArrayList<CarPortDetail> carPortDetails = arrayLists.get(0);
        ArrayList<CarPortDetail> carPortDetails1 = arrayLists.get(1);
        // Null or empty inner lists are skipped, so they simply add nothing.
        if (carPortDetails != null && carPortDetails.size() > 0) {
            allocateDataToIdleAndOccupyList(carPortDetails, idleList, occupyList);
        }
        if (carPortDetails1 != null && carPortDetails1.size() > 0) {
            allocateDataToIdleAndOccupyList(carPortDetails1, idleList, occupyList);
        }
        // Safe to clear here because both inner lists were read into locals first. The old inner
        // lists are left unchanged.
        arrayLists.clear();
        arrayLists.add(idleList);
        arrayLists.add(occupyList);
        return arrayLists;
    }

}
