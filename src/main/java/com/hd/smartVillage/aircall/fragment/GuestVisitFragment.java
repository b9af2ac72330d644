/*
 * Runs the screen for an incoming visitor call from a door device: it plays the device's video in
 * a MediaPlayerView and lets the user ignore, answer, hang up or open the door. Each button goes
 * to GuestVisitPresenter, which calls back through the IGuestVisitView methods here to update the
 * layout, while server replies arrive as AnswerRepEvent over EventBus. The isAnswer flag decides
 * whether a connected stream starts the microphone and whether the Home key hangs up or ignores. A
 * 45-second timer closes the screen unless answering or opening the door cancels it first.
 * Listeners and the receiver are set up in onCreateView, the player starts in onStart, and
 * onDestroy and onDetach release everything.
 */
package com.hd.smartVillage.aircall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.pad.hdsdk.MediaPlayerView;

import com.hd.smartVillage.aircall.R;
import com.hd.smartVillage.aircall.interfaces.IGuestVisitView;
import com.hd.smartVillage.aircall.presenter.GuestVisitPresenter;
import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.global.AppUuidHelper;
import com.hd.smartVillage.nettylib.client.NettyClients;
import com.hd.smartVillage.nettylib.event.AnswerRepEvent;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.restful.AudioRouter;
import com.hd.smartVillage.restful.util.RestfulStatus;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestVisitFragment extends BaseFragment<GuestVisitPresenter, IGuestVisitView>
        implements View.OnClickListener, MediaPlayerView.PlayConnectLisenter, IGuestVisitView, NetWorkStateReceiver.NetStateListener {
    TextView ignoreTv;
    TextView hangupTv;
    TextView answerTv;
    TextView openDoorTv;
    TextView notCallingStatusTv;
    Chronometer callingTimeChronometer;
    LinearLayout callingStatusLayout;
    RelativeLayout answerLayout;
    ImageView statusIv;
    MediaPlayerView mPlayerView;
    //推送过来的视频播放tutk屏的 uuid
    JPushPlayerBean mPlayBean;
    /**
     * Identifier of this app install, read once in onCreateView and sent with every presenter
     * request and with the player login.
     */
    private String mAppUuid;

    //home键监听
    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    public static GuestVisitFragment newInstance() {
        return new GuestVisitFragment();
    }

    @Override
    protected GuestVisitPresenter initPresenter() {
        return new GuestVisitPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same instance, and registering twice
        // with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mAppUuid = AppUuidHelper.getAppUuid(getActivity().getApplicationContext());
        View mContentView = inflater.inflate(R.layout.guest_visit_fragment_layout, null);

        registerReceiver();

        initUI(mContentView);
        //屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        return mContentView;
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS so that a Home press can end the call; onDestroy
     * unregisters it.
     */
    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getActivity().registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    @Override
    public void isPlayConnect(boolean b) {
        LogUtils.log("mediaSdk", " fragment Device Started!");
        if (isAnswer && b && mPlayerView != null) {
            LogUtils.log("mediaSdk", "speak speak fragment Device Started!");
            mPlayerView.speak();
        }
    }

    private void initUI(View view) {
        // Both listeners are static hooks, so the newest fragment replaces any older one until
        // onDestroy clears them.
        MediaPlayerView.setIsPlayConnectLisenter(this);//添加播放通知监听
        NetWorkStateReceiver.setNetStateListener(this);
        ignoreTv = (TextView) view.findViewById(R.id.ignoreTv);
        ignoreTv.setOnClickListener(this);
        hangupTv = (TextView) view.findViewById(R.id.hangupTv);
        hangupTv.setOnClickListener(this);
        answerTv = (TextView) view.findViewById(R.id.answerTv);
        answerTv.setOnClickListener(this);
        openDoorTv = (TextView) view.findViewById(R.id.openDoorTv);
        openDoorTv.setOnClickListener(this);
        notCallingStatusTv = (TextView) view.findViewById(R.id.notCallingStatusTv);
        callingTimeChronometer = (Chronometer) view.findViewById(R.id.callingTimeChronometer);
        callingStatusLayout = (LinearLayout) view.findViewById(R.id.callingStatusLayout);
        answerLayout = (RelativeLayout) view.findViewById(R.id.answerLayout);
        statusIv = (ImageView) view.findViewById(R.id.statusIv);
        mPlayerView = (MediaPlayerView) view.findViewById(R.id.media_player_sv);
        // Requires arguments holding the call bean under "playBean" as a CharSequence; without
        // arguments this throws, and a value of another type fails the cast.
        mPlayBean = (JPushPlayerBean) getArguments().getCharSequence("playBean");
        // Starts in the ringing state: answer buttons shown and the calling indicator hidden.
        guestVisitRequestShow();
        timer = new Timer();
        // The task runs on the Timer's own thread and finishes the host activity.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().finish();
            }
        };
        //设置定时器, 45s 无响应自动结束
        timer.schedule(timerTask, 45000);
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Timer.cancel drops the pending 45-second task and may be called more than once, so
     * answering, opening the door and onDestroy can all call this.
     */
    private void cancelTime() {
        if (timer !=null){
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception, such as a missing bean, is only printed, so the screen stays open without
        // video.
        try {
            if(null !=presenter){
                presenter.requestNetSpeed();
            }
            LogUtils.log("", " tutk_uuid: " + mPlayBean.getTutk_uuid()
                   + " tutk_uuid device_uuid: " + mPlayBean.getDevice_uuid() + " appUUid: " + mAppUuid);
            // Connects with a fixed login, passing the device's stream id, the device id and this
            // app's id.
            mPlayerView.initPlayer(mPlayBean.getTutk_uuid(), "admin", "888888",
                    mPlayBean.getDevice_uuid(), mAppUuid);
            LogUtils.log("", "call push data: " + mPlayBean.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除网络监听
        NetWorkStateReceiver.clearNetStateListener();
        MediaPlayerView.removeIsPlayConnectListener();
        if (mPlayerView != null) {
            mPlayerView.playStop();
            mPlayerView = null;
        }
        cancelTime();
        if (mHomeWatcherReceiver != null) {
            // Unregistering fails if the receiver is not registered; the exception is swallowed so
            // the rest of the teardown still runs.
            try {
                getActivity().unregisterReceiver(mHomeWatcherReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (NettyClients.getInstance().isAlive()) {
            NettyClients.getInstance().stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // EventBus is released here rather than in onDestroy, so AnswerRepEvent can still arrive
        // until the fragment is detached.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Switches between the plain status text and the in-call layout; the status image animates
     * only when its background is an AnimationDrawable, and starts and stops with the in-call
     * layout.
     */
    void showCallingStatus(boolean visible) {
        Drawable dr = statusIv.getBackground();
        if (visible) {
            notCallingStatusTv.setVisibility(View.GONE);
            callingStatusLayout.setVisibility(View.VISIBLE);
            if (dr instanceof AnimationDrawable) {
                ((AnimationDrawable) dr).start();
            }
        } else {
            notCallingStatusTv.setVisibility(View.VISIBLE);
            callingStatusLayout.setVisibility(View.GONE);
            if (dr instanceof AnimationDrawable) {
                ((AnimationDrawable) dr).stop();
            }
        }
    }

    void showAnswerLayout(boolean visible) {
        answerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void guestVisitRequestIgnore() {
        //忽略来电
        stopCallingTimeChronometer();
        getActivity().finish();
    }

    private void stopCallingTimeChronometer() {
        callingTimeChronometer.stop();
        callingTimeChronometer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void guestVisitRequestHangUp() {
        openDoorTv.setEnabled(false);
        hangupTv.setEnabled(false);
        //挂掉
        stopCallingTimeChronometer();
        showCallingStatus(false);
        showAnswerLayout(false);
        notCallingStatusTv.setText(R.string.guest_visit_end_call_txt);
        notCallingStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.end_the_call_dot, 0, 0, 0);
        notCallingStatusTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 2000 ms delay keeps the end-of-call text visible; the check skips finish if
                // the activity is already gone.
                if (isActivityAlive()) getActivity().finish();
            }
        }, 2000);
    }

    @Override
    public void guestVisitRequestShow() {
        showCallingStatus(false);
        showAnswerLayout(true);
    }

    @Override
    public void guestVisitCallingShow() {
        //接听
        view.hideLoadingDialog();
        presenter.voicePermission(getActivity());
        ignoreTv.setVisibility(View.INVISIBLE);
        callingTimeChronometer.setVisibility(View.VISIBLE);
        callingTimeChronometer.setBase(SystemClock.elapsedRealtime());
        callingTimeChronometer.start();
        showCallingStatus(true);
        showAnswerLayout(false);
        mPlayerView.speakSound();
    }

    @Override
    public void guestVisitDoorOpened() {
        //门已打开
        if (notCallingStatusTv.getVisibility() == View.VISIBLE) {
            notCallingStatusTv.setText(R.string.guest_visit_door_opened_txt);
        } else if (callingStatusLayout.getVisibility() == View.VISIBLE) {
            showCallingStatus(false);
            notCallingStatusTv.setText(R.string.guest_visit_door_opened_txt);
        }
        view.hideLoadingDialog();
    }

    @Override
    public void guestVisitOperationErr(int errCode) {
        String errMsg = "";
        switch (errCode) {
            case 2:
                view.hideLoadingDialog();
                ToastUtils.show("");
                errMsg = "";
                getActivity().finish();
                break;
            case 3:
                view.hideLoadingDialog();
                ToastUtils.show("");
                errMsg = "";
                break;
            default:
                break;
        }
          EventBuilder.create().setEventId("airCall_err").putIntParam("KEY_ERROR_CODE", errCode)
                  .putParam("KEY_ERROR_MSG", errMsg).send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        String status;
        if (id == R.id.ignoreTv) {
            //忽略
            presenter.guestVisitIgnore();
            // Ignoring posts RestfulStatus(true); every other button posts false.
            EventBus.getDefault().post(new RestfulStatus(true));
            status = "";
        } else if (id == R.id.hangupTv) {
            //挂掉
            presenter.guestVisitHangUp(mPlayBean, mAppUuid);
            EventBus.getDefault().post(new RestfulStatus(false));
            status = "";
        } else if (id == R.id.answerTv) {
            //接听
            isAnswer = true;
            cancelTime();
            EventBus.getDefault().post(new RestfulStatus(false));
            this.view.showLoadingDialog("");
            //这里要切换声音到外放
            AudioRouter.getInstance(getActivity().getApplicationContext()).enableSpeakerphone();
            presenter.guestVisitAnswer(mPlayBean, mAppUuid);
            status = "";
        } else {
            // Clicks on any other view return here, so nothing is reported to StatReporter for
            // them.
            if (id != R.id.openDoorTv) {
                return;
            }
            //开门
            cancelTime();
            EventBus.getDefault().post(new RestfulStatus(false));
            this.view.showLoadingDialog("");
            presenter.guestVisitOpenDoor(mPlayBean, mAppUuid);
            status = "";
        }
        // 上报数据
        StatReporter.onEvent(status);
    }

    /**
     * Delivered on the main thread, so the toast and finish run on the UI thread. Result 2 (call
     * ended) and result 5 (line busy) both post RestfulStatus(17) and close the screen; every
     * other result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnswerRepEvent event) {
        int result = event.getResult();
        Log.i("", "onEvent open door oked " + result);
        switch (result) {
            case 2:
                //通话已结束
                ToastUtils.show("通话已结束！");
                EventBus.getDefault().post(new RestfulStatus(17));
                getActivity().finish();
                break;
            case 5:
                //占线
                ToastUtils.show("通话占线中！");
                EventBus.getDefault().post(new RestfulStatus(17));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected IGuestVisitView initView() {
        return this;
    }

    @Override
    public void isNetConnect(boolean status) {
        LogUtils.log("",status +" isNetConnect ");
        if (!status) {
            if (getActivity() != null) getActivity().finish();
        } else {
            //获取网络速度
            if (presenter != null) {
                presenter.requestNetSpeed();
            }
        }
    }

    /**
     * home键监听
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        /**
         * The system puts "homekey" in the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS when the
         * Home key is pressed; other reasons, such as recent apps, are ignored.
         */
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                LogUtils.log("", "reason =" + reason);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    LogUtils.log("", "  " + reason);
                    // An answered call is hung up with the call details, while a ringing one is
                    // only ignored.
                    if (isAnswer) {
                        presenter.guestVisitHangUp(mPlayBean,mAppUuid);
                    } else {
                        presenter.guestVisitIgnore();
                    }
                }
            }
        }
    }

    /**
     * Becomes true only when the answer button is clicked and is never reset, so it stays true for
     * the rest of this screen.
     */
    private boolean isAnswer = false;
}
