/*
 * Turns the user's actions on an incoming visitor call into server commands and reports each
 * outcome back to the view. Hang-up and answer build an AskReqBean from the pushed call bean,
 * serialize it with Gson and send it over the NettyClients socket inside a Flowable. Their
 * subscriber maps the command string to a view callback on success, or to an error type on
 * failure. Opening the door goes through the HTTP API instead, and video start hands the bean's
 * device ids to the player view. The class also parses push extras into a JPushPlayerBean and runs
 * a one-shot network-speed check that shows a toast.
 */
package com.hd.smartVillage.aircall.presenter;

import android.view.Gravity;
import android.widget.Toast;

import cn.alrebex.it.pad.hdsdk.MediaPlayerView;

import com.google.gson.Gson;
import com.hd.smartVillage.aircall.interfaces.IGuestVisitView;
import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.nettylib.client.NettyClients;
import com.hd.smartVillage.nettylib.vo.AskReqBean;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.ApiSubscriber;
import com.hd.smartVillage.restful.RetryWithDelay;
import com.hd.smartVillage.restful.model.aircall.OpneDoorHttpRequest;
import com.hd.smartVillage.utils.AppContext;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.NetSpeedUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestVisitPresenter extends BasePresenter<IGuestVisitView> implements IGuestVisitPresenter {

    /**
     * 忽略
     */
    public void guestVisitIgnore() {
        // Only the view is told; nothing is sent to the server, so the remote side gets no reply
        // for an ignored call.
        view.guestVisitRequestIgnore();
    }

    /**
     * 挂断
     */
    public void guestVisitHangUp(JPushPlayerBean bean, String appUUID) {

        // The view learns the result asynchronously, from the subscriber in sendJsonToServer,
        // after the socket send returns.
        sendJsonToServer(bean, "dm_release_doorlock", appUUID);

    }

    /**
     * 应答
     */
    public void guestVisitAnswer(JPushPlayerBean bean, String appUUID) {

        // Same path as hang-up; success switches the view to the in-call state, and failure
        // reports error type 2.
        sendJsonToServer(bean, "dm_accept_doorlock", appUUID);

    }

    /**
     * 开门
     */
    public void guestVisitOpenDoor(JPushPlayerBean bean, String appUUID) {
        // The family id is the only bean field this request uses; the door-open result is reported
        // through the view, not through sendJsonToServer.
        String localDemo = bean.getFamily_id();
        LogUtils.log("sz",localDemo + "OpenDoor hou ");
        // Retries up to 3 times, 1000 ms apart, before onFailure reports error code 3.
        // Through the result mapping, so an error code reaches onFailure.
        addSubscription(ApiClient2.getSessionManager().openDoorSignal(new OpneDoorHttpRequest("",localDemo))
                .retryWhen(new RetryWithDelay(3, 1000)), new ApiSubscriber<Object>() {

            @Override
            protected void onFailure(ApiException e) {
                super.onFailure(e);
                LogUtils.log("sz", "OpenDoor onFailure" + e.getMessage());
                view.guestVisitOperationErr(3);
            }

            @Override
            protected void onSuccess(Object data) {
                LogUtils.log("sz", "OpenDoor onSuccess" + data);
                view.guestVisitDoorOpened();
            }

        });
    }

    /**
     * 播放
     */
    public void playVedio(JPushPlayerBean bean, MediaPlayerView playerView, String appUUID) {

        // Playback setup is wrapped in a Flowable so that an exception thrown by initPlayer
        // reaches onError and is logged, instead of propagating to the caller.
        addSubscriptionEtra(Flowable.just(bean).filter(new Predicate<JPushPlayerBean>() {
            @Override
            public boolean test(JPushPlayerBean bean) throws Exception {
                return bean != null;
            }
        }).map(new Function<JPushPlayerBean, String>() {
            @Override
            public String apply(JPushPlayerBean bean) throws Exception {
                // The player is initialized as a side effect of the map step, from the bean's tutk
                // and device ids plus the app UUID; the emitted string is used only for logging.
                playerView.initPlayer(bean.getTutk_uuid(), "admin", "888888", bean.getDevice_uuid(), appUUID);
                return bean.toString();
            }
        }), new ResourceSubscriber<String>() {
            @Override
            public void onNext(String s) {
                LogUtils.log("sz", "play onNext: "+ s);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("sz", "play onError: "+ t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发送json 到服务器
     * @param bean 获取数据
     * @param callType 通话的类型
     */
    private void sendJsonToServer(JPushPlayerBean bean, final String callType, String appUUID) {
        // The send happens inside map, so an exception thrown while building or sending the
        // request is routed to onError and becomes an operation error on the view.
        addSubscriptionEtra(Flowable.just(bean).filter(new Predicate<JPushPlayerBean>() {
            @Override
            public boolean test(JPushPlayerBean bean) throws Exception {
                return bean != null;
            }
        }).map(new Function<JPushPlayerBean, String>() {
            @Override
            public String apply(JPushPlayerBean bean) throws Exception {
                // The request id is a 9-digit random number: Math.random() lies in [0, 1), so (r *
                // 9 + 1) * 100000000 lies in [100000000, 1000000000); for example, r = 0.5 gives
                // 550000000.
                AskReqBean mAskReqBean = new AskReqBean(callType, DateUtils.getCurrentTime(),
                        "" + (int) ((Math.random() * 9 + 1) * 100000000),
                        SmartVillageApp.getInstance().getLoginData().getUserId(),
                        bean.getFamily_id(),
                        bean.getCallid(),
                        appUUID,
                        bean.getDevice_uuid());
                Gson gson = new Gson();
                String jsonStr = gson.toJson(mAskReqBean);
                // onNext fires only after this call returns, so the view is updated only when the
                // send did not throw.
                NettyClients.getInstance().send(jsonStr);

                return jsonStr;
            }
        }), new ResourceSubscriber<String>() {
            @Override
            public void onNext(String s) {
                LogUtils.log("sz", "call onNext: " + s);
                // Each command string selects one view callback; a string that matches none of the
                // three updates nothing.
                if (callType.equals("dm_release_doorlock")) {
                    view.guestVisitRequestHangUp();

                } else if (callType.equals("dm_accept_doorlock")) {
                    view.guestVisitCallingShow();
                } else if (callType.equals("dm_open_doorlock")) {
                    view.guestVisitDoorOpened();
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("sz", "call onError: " + t.getMessage());
                // Error types follow the view contract: 1 for hang-up, 2 for answer, 3 for door
                // open.
                if (callType.equals("dm_release_doorlock")) {
                    view.guestVisitOperationErr(1);
                } else if (callType.equals("dm_accept_doorlock")) {
                    view.guestVisitOperationErr(2);
                } else if (callType.equals("dm_open_doorlock")) {
                    view.guestVisitOperationErr(3);
                }else
                    return;

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 将string 转换成JPushPlayerBean 的bean对象
     * @param extras string 在服务器返回的json
     */
    public static JPushPlayerBean getPlayerbean(String extras) {
        // The result is never null. Keys are read in order, so a missing key throws JSONException
        // after the earlier fields are already set, and the later fields keep their defaults:
        // null, a port of 0, and a null timestamp.
        JPushPlayerBean bean = new JPushPlayerBean();
        try {
            JSONObject jsonObject = new JSONObject(extras);
            bean.setTutk_uuid(jsonObject.getString("tutk_uuid"));
            bean.setCallid(jsonObject.getString("callid"));
            bean.setDevice_uuid(jsonObject.getString("device_uuid"));
            bean.setFamily_id(jsonObject.getString("family_id"));
            bean.setMethod(jsonObject.getString("method"));
            bean.setSignalIp(jsonObject.getString("signalIp"));
            bean.setSignalPort(jsonObject.getInt("signalPort"));
            // The timestamp is read as a string and parsed; a value that is not numeric raises
            // NumberFormatException, which this catch does not handle.
            bean.setTimestamp(Long.parseLong(jsonObject.getString("timestamp")));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 请求网络延迟
     */
    public void requestNetSpeed() {
        // The check runs once, one second after subscription, and its result is emitted to the
        // subscriber below.
        addSubscriptionFR(Flowable.timer(1, TimeUnit.SECONDS).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return NetSpeedUtils.getNetSpeed();
            }
        }), new ResourceSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast needs the emitted value to be a boxed Integer; any other type throws
                // ClassCastException here.
                int value = (int) o;
                // Values above 100 show the "poor network" toast and negative values show the
                // "network error" toast; 0 through 100 show nothing, so 100 is silent while 101
                // warns.
                if(value >100)
                {
                    Toast toast = Toast.makeText(AppContext.getContext(), "当前网络差", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else  if(value <0)
                {
                    Toast toast = Toast.makeText(AppContext.getContext(), "网络异常", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                LogUtils.log("sz", "net speed object: "+ o);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.log("sz", "net speed Throwable: "+ t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
