/*
 * Shows one visitor invitation as a card with a QR code, short door password, address, time
 * window, visitor count and plate. From the card, the user can save it as an image, share it to a
 * chat through the WeChat SDK, or cancel or re-edit the invitation. The visitor arrives as a
 * serializable intent extra read in onCreate. After layout, a listener records the card and QR
 * sizes, and a 200 ms timer fills the card. Saving and cancelling go through SaveQrPresenter, and
 * the results come back through onImageSaved and onSuccess, each of which closes the screen after
 * a short delay.
 */
package com.hd.smartVillage.visitor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;
import com.hd.smartVillage.visitor.presenter.SaveQrPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InviteCardActivity extends BaseActivity
    implements View.OnClickListener, InviteVisitorContract.SaveQrView, IWXAPIEventHandler {

  @BindView(2131493180) TextView tvInviteAmount;
  @BindView(2131493182) TextView tvEndTime;
  @BindView(2131493179) TextView tvAddress;
  @BindView(2131493183) TextView tvTime;
  @BindView(2131493188) TextView tvPlateNum;

  @BindView(R.id.bt_save) Button btSave;
  @BindView(R.id.bt_share) Button btShare;

  @BindView(R.id.iv_qr) ImageView ivQr;
  @BindView(R.id.iv_invite_cancel) ImageView ivAbolish;
  @BindView(R.id.iv_dpwd) TextView ivDpwd;

  @BindView(2131493023) LinearLayout llShare;
  @BindView(2131493021) LinearLayout llbt;

  Unbinder unbinder;

  /**
   * Set from the intent's "visitor" extra in onCreate; showCancelledState also writes its
   * permission status to 2, so tvMore switches to re-editing.
   */
  private VisitorListResponse visitor;
  /**
   * Measured size of llShare, set in the first layout pass; saving passes these values to the
   * presenter, while sharing measures again.
   */
  private int layoutWidth, layoutHeight;
  /**
   * Side of the square QR bitmap: the smaller of ivQr's width and height, e.g. 300 by 280 pixels
   * gives 280. It stays 0 until the first layout pass.
   */
  private int qrSize;

  private IWXAPI wxApi;
  private String wxAppId = "YOUR_WECHAT_APP_ID";

  @Override protected Presenter initPresenter() {
    return createPresenter();
  }

  @Override protected BaseView initView() {
    return createView();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setCustomLayout(com.hd.smartVillage.visitor.R.layout.invite_share_layout,
        getString(com.hd.smartVillage.visitor.R.string.invite_detail));
    unbinder = ButterKnife.bind(this);
    // The API object is registered with the app id here, before sendReq in shareImageToWechat uses
    // it.
    wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
    wxApi.registerApp(wxAppId);

    visitor = (VisitorListResponse) getIntent().getSerializableExtra("visitor");

    // 布局完成后获取分享视图和二维码的尺寸
    llShare.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            // Removed on the first call, so the sizes and the QR bitmap are taken once and not on
            // every later layout.
            llShare.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            layoutWidth = llShare.getWidth();
            layoutHeight = llShare.getHeight();
            qrSize = Math.min(ivQr.getWidth(), ivQr.getHeight());
            // A first layout later than the timer below still gets the code at its measured size.
            ivQr.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(visitor.getQrCode(), qrSize));
          }
        });

    // showInviteInfo needs qrSize, which the layout listener above sets, so it runs 200 ms later
    // on the main thread instead of directly in onCreate; a later layout draws the code again.
    Observable.timer(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(new Action() {
          @Override public void run() throws Exception {
            showInviteInfo();
          }
        })
        .subscribe();
  }

  /**
   * Fills the card from visitor and chooses the tvMore action; permission status 2 means cancelled
   * and shows the cancelled state instead of the cancel action.
   */
  private void showInviteInfo() {
    //二维码
    ivQr.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(visitor.getQrCode(), qrSize));
    //短密码设置
    if (visitor.getDpwd() != null && !visitor.getDpwd().isEmpty() && visitor.getDpwd().length() >= 6) {
      // Only the first six characters are shown, split three and three and upper-cased: "abc123x"
      // becomes "ABC 123". Shorter or missing values show the no-data text.
      String dpwd =
          visitor.getDpwd().substring(0, 3) + " " + visitor.getDpwd().substring(3, 6);
      ivDpwd.setText(getString(com.hd.smartVillage.visitor.R.string.phone_open_door_qrcode_tips, dpwd.toUpperCase()));
    } else {
      ivDpwd.setText(getString(com.hd.smartVillage.visitor.R.string.number_open_door_no_data));
    }

    //房屋地址名称
    tvAddress.setText(SmartVillageApp.getInstance().getOwnerHouse().getHouseName());
    //被邀请人姓名
    String name = visitor.getName();
    // Names over 12 characters keep the first 12 plus "...", so a 15-character name is still shown
    // as 15 characters.
    if (name.length() > 12){
      name = name.substring(0,12) +"...";
    }
    tvTitle.setText(name);

    // The start time is parsed as epoch milliseconds.
    Date temStartTime = new Date(Long.valueOf(visitor.getStartTime()));
    //邀请日期
    tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(temStartTime));
    // 邀请人数
    tvInviteAmount.setText(visitor.getVisitorCnt() + getString(com.hd.smartVillage.visitor.R.string.visitor_unit));
    //车牌
    if (visitor.getPlateNum() != null && !visitor.getPlateNum().isEmpty()) {
      tvPlateNum.setText(visitor.getPlateNum());
    } else {
      tvPlateNum.setText(com.hd.smartVillage.visitor.R.string.no_plate_number);
    }
    //截止日期
    Calendar endTime = Calendar.getInstance();
    // The window starts three hours before the start time; the end hour is six hours after that,
    // i.e. three hours after the start, with the same minute. Start 10:30 gives "…07:30-13:30";
    // start 22:05 gives "…19:05-次日01:05", since hour 25 wraps to 1.
    endTime.setTime(temStartTime);
    endTime.add(Calendar.HOUR_OF_DAY, -3);
    int hour = endTime.get(Calendar.HOUR_OF_DAY) + 6;
    // Minutes and hours are zero-padded by hand to two digits, e.g. 5 becomes "05".
    String timeMinute = endTime.get(Calendar.MINUTE) < 10 ? "0" + endTime.get(Calendar.MINUTE) : endTime.get(Calendar.MINUTE) + "";
    String endTimeHour = ((hour < 10) ? ("0" + hour) : String.valueOf(hour)) + ":" + timeMinute;
    if (hour > 23) {
      hour -= 24;
      endTimeHour =
          "次日" + ((hour < 10) ? ("0" + hour)
              : hour) + ":" + (endTime.get(Calendar.MINUTE) < 10 ? ("0"
              + endTime.get(Calendar.MINUTE)) : endTime.get(Calendar.MINUTE));
    }
    tvEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime.getTime())
        + "-"
        + endTimeHour);

    if (visitor.getPermissionStatus() == 2) {
      showCancelledState();
    } else {
      setCustomTvMore(getString(com.hd.smartVillage.visitor.R.string.invite_cancel));
    }
  }

  // ============ 清理 ============
  @Override protected void onDestroy() {
    super.onDestroy();
    // unbind throws if called twice; it is reached only here, once per activity instance.
    unbinder.unbind();
  }

  /**
   * Protected so a subclass can supply another presenter; initPresenter returns this, and onClick,
   * shareImageToWechat and tvMore all cast it back to SaveQrPresenter.
   */
  protected SaveQrPresenter createPresenter() {
    return new SaveQrPresenter();
  }

  @Override @SuppressLint("InvalidR2Usage") @OnClick({ 2131492907, 2131492908 })
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    if (id == com.hd.smartVillage.visitor.R.id.bt_save) {//保存二维码分享图片
      ((SaveQrPresenter) presenter).saveViewAsImage(llShare, layoutWidth, layoutHeight);
      return;
    }
    if (id == com.hd.smartVillage.visitor.R.id.bt_share) {//分享
      // Sharing stops with a toast when no chat app is found, before any bitmap is captured.
      if (!isWechatInstalled()) {
        ToastUtils.show("请检查是否安装微信");
        return;
      }
      shareImageToWechat();
    }
  }

  /**
   * Tags each request with the type followed by the current time in milliseconds, so a response
   * can be matched to its request; a null type yields the millisecond value alone.
   */
  private String buildTransactionId(String type) {
    if (type == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return type + System.currentTimeMillis();
  }

  /**
   * 分享图片到微信
   */
  public void shareImageToWechat() {
    // 重新获取分享视图的宽高
    layoutWidth = llShare.getWidth();
    // Read fresh at share time rather than taken from the first layout pass, so the capture uses
    // the card's current size.
    layoutHeight = llShare.getHeight();

    //将要分享的视图转为Bitmap
      Bitmap bitmap = ((SaveQrPresenter) presenter).captureView(llShare,layoutWidth,layoutHeight);
    //初始化WXImageObject和WXMediaMessage对象
    WXImageObject imageObject = new WXImageObject(bitmap);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObject;

    //设置缩略图
    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    // Recycled only after the 150 by 150 thumbnail has been scaled from it, because scaling reads
    // its pixels.
    bitmap.recycle(); // 回收原Bitmap避免内存泄漏
    msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBitmap, true);

    //构造Req
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("img");
    req.message = msg;
    // WXSceneSession sends the image to a single chat.
    req.scene = SendMessageToWX.Req.WXSceneSession;

    wxApi.sendReq(req);
  }

  /**
   * The SDK check needs both an installed app and a supported API level. Otherwise the installed
   * package list is scanned for the chat app's package name, ignoring case; a null list counts as
   * not installed.
   */
  public boolean isWechatInstalled() {
    if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
      return true;
    }
    PackageManager packageManager = getPackageManager();
    List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
    if (installedPackages == null) {
      return false;
    }

    for (int i = 0; i < installedPackages.size(); i++) {
      PackageInfo packageInfo = installedPackages.get(i);
      if (packageInfo.packageName.equalsIgnoreCase("com.tencent.mm")) {
        return true;
      }
    }
    return false;
  }

  @Override public void onReq(BaseReq baseReq) {
  }

  @Override public void onResp(BaseResp resp) {
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_AUTH_DENIED: //授权失败
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
        break;
      case BaseResp.ErrCode.ERR_OK://用户同意
        break;
    }
  }

  @Override protected void tvMore() {
    super.tvMore();
    // Status 2 means cancelled: the action then reopens the invitation in InviteSetActivity for
    // editing and closes this screen; otherwise it asks for confirmation before cancelling.
    if (visitor.getPermissionStatus() == 2) {
      //如果已经取消了招待请求，就重新编辑这个请求
      Intent it = new Intent(InviteCardActivity.this, InviteSetActivity.class);
      it.putExtra("visitor", visitor);
      startActivity(it);
      finish();
      return;
    }
    // 构建对话框
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    // 设置标题和内容
    builder.setTitle("废除提示");
    builder.setMessage("确认要废除该记录");

    // Not cancelable, so only the two buttons dismiss the dialog.
    builder.setCancelable(false);

    // 设置取消按钮
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
      }
    });

    // 设置确认按钮（废除操作）
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
      // Cancellation is requested by uuid and QR code; the screen changes only when onSuccess is
      // called.
      @Override public void onClick(DialogInterface dialog, int which) {
        // 执行废除邀请的业务逻辑
        if (visitor != null) {
          ((SaveQrPresenter) presenter).getVisitorInfo(visitor.getUuid(), visitor.getQrCode());
        }
      }
    });

    // 创建并显示对话框
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Hides the save and share buttons while keeping their space, shows the cancelled mark, and
   * records status 2 so that tvMore now reopens the invitation for editing.
   */
  private void showCancelledState() {
    llbt.setVisibility(View.INVISIBLE);
    ivAbolish.setVisibility(View.VISIBLE);
    tvMore.setVisibility(View.GONE);
    visitor.setPermissionStatus(2);
    setCustomTvMore(getString(com.hd.smartVillage.visitor.R.string.invite_again));
  }

  @Override public void onSuccess() {
    showCancelledState();
    //延时结束页面，让用户看到废除效果
    finishDelayed(500);
  }

  @Override public void onImageSaved(String filePath) {
    //自定义提示
    ((InviteVisitorContract.SaveQrView) view).toast("保存成功");
    //通知相册刷新
    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri contentUri = Uri.fromFile(new File(filePath));
    scanIntent.setData(contentUri);
    sendBroadcast(scanIntent);
    //延时结束页面，让用户看到保存效果
    finishDelayed(1000);
  }

  private void finishDelayed(int delay) {
    // Posting on tvAddress runs the finish on that view's main-thread handler. The isFinishing
    // check skips a second finish if the screen is already closing, e.g. after the user pressed
    // back.
    tvAddress.postDelayed(new Runnable() {
      @Override public void run() {
        if (!isFinishing()) {
          finish();
        }
      }
    }, delay);
  }

  /**
   * Returns this activity, which implements SaveQrView, so the view that initView hands on is this
   * screen.
   */
  protected InviteVisitorContract.SaveQrView createView() {
    return this;
  }
}
