/*
 * Call screen of a door-station visitor call. Started by the push manager, the home page's call
 * button and the index presenter with the push's JSON in the "extras" extra (the push's "title"
 * and "content" may come along). The JSON becomes the call's JPushPlayerBean, which is handed to
 * GuestVisitFragment as its "playBean" argument; the fragment does the call itself.
 */
package com.hd.smartVillage.aircall.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.hd.smartVillage.aircall.R;
import com.hd.smartVillage.aircall.fragment.GuestVisitFragment;
import com.hd.smartVillage.aircall.presenter.GuestVisitPresenter;
import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;
import com.hd.smartVillage.base.BaseFragmentActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;

/**
 * 访客呼叫
 */
public class GuestVisitActivity extends BaseFragmentActivity {

    private static final String TAG = "GuestVisitActivity";

    @Override
    protected Presenter initPresenter() {
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guest_visit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The call has to show over the lock screen and wake the device before the window is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // After a re-creation the call page comes back from the saved state with its arguments.
        if (savedInstanceState == null) {
            showCall(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new call while this screen is up replaces the page of the earlier one.
        setIntent(intent);
        showCall(intent);
    }

    private void showCall(Intent intent) {
        String extras = intent.getStringExtra("extras");
        LogUtils.log(TAG, "title=" + intent.getStringExtra("title") + ",content="
                + intent.getStringExtra("content") + ",extras=" + extras);
        if (TextUtils.isEmpty(extras)) {
            // Nothing to call back to.
            finish();
            return;
        }
        JPushPlayerBean playBean = GuestVisitPresenter.getPlayerbean(extras.trim());
        GuestVisitFragment fragment = GuestVisitFragment.newInstance();
        Bundle args = new Bundle();
        args.putCharSequence("playBean", playBean);
        fragment.setArguments(args);
        addFragmentNoAdd(fragment);
    }
}
