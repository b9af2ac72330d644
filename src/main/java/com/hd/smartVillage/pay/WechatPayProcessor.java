/*
 * Starts a WeChat payment by building a PayReq from the server's JSON and sending it through the
 * WeChat SDK; the call returns at once with no outcome, which isSynchronous signals as false.
 */
package com.hd.smartVillage.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.hd.smartVillage.pay.model.WechatPayRes;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信支付处理
 */
public class WechatPayProcessor extends PayProcessor {

    IWXAPI wxApi;

    public WechatPayProcessor(Activity activity) {
        super(activity);
        // The application context is used so the API object does not hold the activity.
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
    }

    @Override
    public PayStatus pay(String jsonStr) {
        WechatPayRes res = new Gson().fromJson(jsonStr,WechatPayRes.class);
        // Registration runs before every send, using the same app id that is set on the request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = res.getPartnerid();
        req.prepayId = res.getPrepayid();

        req.packageValue = res.getPackageValue();

        req.nonceStr = res.getNoncestr();
        req.timeStamp = res.getTimestamp();
        req.sign = res.getSign();

        wxApi.sendReq(req);
        // The result arrives later through the WeChat SDK, not from sendReq, so no status is known
        // here.
        return PayStatus.PAY_NOSTATUS;
    }

    @Override
    public boolean isAvailable() {
        // Available only when the WeChat app is installed on the device.
        return wxApi.isWXAppInstalled();
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
