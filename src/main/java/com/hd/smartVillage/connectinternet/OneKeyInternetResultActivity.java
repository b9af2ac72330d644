/*
 * Shows the result of a one-key Wi-Fi connection. start puts a boolean into the launching intent
 * under "connectState". onCreate sets the layout, binds the two text views and renders that flag,
 * and onNewIntent renders again when a new intent reaches a running instance. showResult needs
 * both views bound first.
 */
package com.hd.smartVillage.connectinternet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.LogUtils;

/**
 * 一键上网结果页面
 */

public class OneKeyInternetResultActivity extends BaseActivity {
    /** 跳转一键上网结果页面*/
    public static void start(Activity context,boolean result){
        Intent intent = new Intent(context, OneKeyInternetResultActivity.class);
        // The key must match the one read in showResult.
        intent.putExtra("connectState",result);
        context.startActivity(intent);
    }

    private TextView stateText,tipsText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.fragment_onekey_internet_result,getString(R.string.wifi_connected_title));
        // Returning here skips binding the views and rendering the result.
        if(getIntent() == null)return;

        stateText = (TextView) findViewById(R.id.tv_owner_verify_state);
        tipsText = (TextView)findViewById(R.id.tv_owner_verify_tips);
        stateText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.one_key_verify_result_state_padding));

        showResult(getIntent());
    }
    private void showResult(Intent intent){
        // A missing extra defaults to false, so it is shown as a failed connection.
        boolean result = intent.getBooleanExtra("connectState",false);
        if(result){
            stateText.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.icon_one_key_internet_success),null,null);
            stateText.setText(getString(R.string.wifi_connected_success_tips));
            // The tips text only appears for a failed connection.
            tipsText.setVisibility(View.GONE);
        }else{
            stateText.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.icon_one_key_internet_fail),null,null);
            stateText.setText(getString(R.string.wifi_connected_fail_tips));
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!= null){
            LogUtils.log("yyy-onNewIntent","onNewIntent--called");
            // onNewIntent does not call setIntent, so getIntent still returns the original intent
            // after this redraw.
            showResult(intent);
        }
    }

    @Override
    protected Presenter initPresenter() {
        // No presenter or view is given to the base class for this screen.
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }
}
