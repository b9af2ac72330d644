/*
 * Receives WeChat payment results and records the outcome as PayProcessor's last status for
 * payment code to read. The SDK passes the intent to handleIntent, which calls back onResp, and
 * the activity then finishes. Only responses of the pay command type update the status.
 */
package com.hd.smartVillage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hd.smartVillage.pay.PayProcessor;
import com.hd.smartVillage.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	IWXAPI api;

	/**
	 * These values match the SDK's codes for success, general error and user cancel.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_ERROR = -1;
	public static final int CODE_CANCLE = -2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtils.log("sz", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log("sz", "onResp： " + resp.errCode);
		// Responses of other types, or other error codes, leave the last status unchanged.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode == CODE_SUCCESS) {
				PayProcessor.setLastStatus(PayProcessor.PayStatus.PAY_SUCCEED);
			} else if(resp.errCode == CODE_ERROR) {
				PayProcessor.setLastStatus(PayProcessor.PayStatus.PAY_ERROR);
			} else if(resp.errCode == CODE_CANCLE) {
				PayProcessor.setLastStatus(PayProcessor.PayStatus.PAY_CANCEL);
			}
		}
		// The activity finishes after every response, whether or not the status changed.
		finish();
	}
}
