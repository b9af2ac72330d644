/*
 * Receives WeChat share results: the SDK hands the launching intent to handleIntent, which calls
 * back onResp with the response. onResp forwards it to the listener held in AppState, logs a
 * readable outcome and closes the activity. onCreate and onNewIntent route intents through the
 * same api field, so onCreate must run first.
 */
package com.hd.smartVillage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hd.smartVillage.global.AppState;
import com.hd.smartVillage.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description : 微信分享回调处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_SHARE_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in line with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    //0成功    -1错误     -2用户取消
    @Override
    public void onResp(BaseResp resp) {
        // The listener is optional; with none set, the response is only logged.
        if(AppState.getInstance().getResultListener() != null) {
            AppState.getInstance().getResultListener().onResult(resp);
        }

        String result = "发送返回";
        LogUtils.log("szz", resp.errCode + "  ");

        // Other codes, such as -1, leave the default text in place.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
        }
        LogUtils.log("szz", result);
        finish();
    }
}
