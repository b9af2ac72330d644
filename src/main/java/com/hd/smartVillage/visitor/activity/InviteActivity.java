/*
 * Visitor invitation. On entry it loads the owner's houses of the current court and opens the
 * invitation form (InviteSetActivity) for a result; the form's AddVisitorNewRequest is sent with
 * InvitePresenter.addVisitor; on success the invite card (InviteCardActivity) opens with it. The
 * created invitation is also shown here: QR code (with the visitor's
 * photo in its centre when one was uploaded), house, time window, usage count and plate. A second,
 * unseen card (share_card_layout) holds the same facts for sharing: "one-key share" sends a
 * picture of it to WeChat, or saves it to the album when WeChat is not installed. "Modify invite
 * info" opens the form again and creates a new invitation from it. Backing out of the first form
 * closes the screen; the title bar's right action opens the invitation records.
 */
package com.hd.smartVillage.visitor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseListRequest;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewData;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.DensityUtils;
import com.hd.smartVillage.utils.ImageLoader2;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.visitor.R;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;
import com.hd.smartVillage.visitor.presenter.InvitePresenter;
import com.hd.smartVillage.widget.PercentLinearLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 邀请访客
 */
public class InviteActivity extends BaseActivity<InvitePresenter, InviteVisitorContract.InviteVisitorView>
        implements InviteVisitorContract.InviteVisitorView {

    private static final int REQUEST_INVITE_SET = 1;
    private static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT_SHOW = "yyyy-MM-dd HH:mm";

    ImageView ivQr;
    TextView tvHouseNumber;
    TextView tvEffectiveTime;
    TextView tvPlateNumber;
    TextView tvModifyInviteInfo;
    RelativeLayout rlOnekeyShare;
    PercentLinearLayout ll_content;
    TextView tvInviteAmount;
    ImageView shareIvQr;
    TextView shareIvDpwd;
    TextView shareTvInviteAddress;
    TextView shareTvAddress;
    TextView shareTvTime;
    TextView shareTvInviteOrderTime;
    TextView shareTvAmount;
    TextView shareTvInviteAmount;
    TextView shareTvPlate;
    TextView shareTvLicencePlate;
    PercentLinearLayout shareLlContent;
    PercentRelativeLayout llShare;
    ImageView ivQrFace;

    private Unbinder unbinder;
    private IWXAPI wxApi;
    private String wxAppId = "YOUR_WECHAT_APP_ID";

    /**
     * Parallel house labels and uuids handed to the form.
     */
    private ArrayList<String> houseNumbers = new ArrayList<>();
    private ArrayList<String> houseUuids = new ArrayList<>();
    private boolean houseListLoaded;
    private boolean formOpened;
    /**
     * The request of the invitation being created or shown, and the server's answer to it.
     */
    private AddVisitorNewRequest inviteRequest;
    private AddVisitorNewData invitation;

    @Override
    protected InvitePresenter initPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected InviteVisitorContract.InviteVisitorView initView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.activity_invite, "邀请访客");
        setCustomTvMore("邀请记录");
        unbinder = ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        wxApi.registerApp(wxAppId);
        rlOnekeyShare.setEnabled(false);

        OwnerHouseListData house = SmartVillageApp.getInstance().getOwnerHouse();
        if (house != null) {
            houseNumbers.add(house.getHouseName());
            houseUuids.add(house.getHouseUuid());
            tvHouseNumber.setText(house.getHouseName());
            presenter.getHouseList(new GetHouseListRequest(house.getCourtUuid()));
        } else {
            openInviteSet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void tvMore() {
        super.tvMore();
        startActivity(new Intent(this, InviteRecordActivity.class));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_modify_invite_info) {
            openInviteSet();
        } else if (id == R.id.rl_onekey_share) {
            shareInvitation();
        }
    }

    private void openInviteSet() {
        formOpened = true;
        Intent intent = new Intent(this, InviteSetActivity.class);
        intent.putExtra("houseNumberList", houseNumbers);
        intent.putExtra("houseUuidList", houseUuids);
        startActivityForResult(intent, REQUEST_INVITE_SET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_INVITE_SET) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            AddVisitorNewRequest request = data.getParcelableExtra(AddVisitorNewRequest.class.getSimpleName());
            if (request != null) {
                inviteRequest = request;
                presenter.addVisitor(request);
                return;
            }
        }
        // Leaving the first form without an invitation leaves nothing to show.
        if (invitation == null) {
            finish();
        }
    }

    @Override
    public void showHouseList(List<CourtHouseDataResponse> courtHouseDatas) {
        houseNumbers.clear();
        houseUuids.clear();
        OwnerHouseListData current = SmartVillageApp.getInstance().getOwnerHouse();
        for (CourtHouseDataResponse house : courtHouseDatas) {
            String label = house.getUnitName() + house.getHouseNum();
            // The current house comes first so the form preselects it.
            if (current != null && TextUtils.equals(current.getHouseUuid(), house.getHouseUuid())) {
                houseNumbers.add(0, label);
                houseUuids.add(0, house.getHouseUuid());
            } else {
                houseNumbers.add(label);
                houseUuids.add(house.getHouseUuid());
            }
        }
        onHouseListLoaded();
    }

    @Override
    public void showHouseListError(String error) {
        // The current house alone is offered.
        onHouseListLoaded();
    }

    private void onHouseListLoaded() {
        if (houseListLoaded) {
            return;
        }
        houseListLoaded = true;
        if (!formOpened) {
            openInviteSet();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在生成邀请...");
    }

    @Override
    public void showAddSuccess(AddVisitorNewData addVisitorNewData) {
        hideLoadingDialog();
        invitation = addVisitorNewData;
        showInvitation();
        rlOnekeyShare.setEnabled(true);
        int size = Math.min(ivQr.getWidth(), ivQr.getHeight());
        if (size <= 0) {
            size = DensityUtils.dpToPx(this, 200);
        }
        String face = !TextUtils.isEmpty(inviteRequest.getVisitorPic())
                ? inviteRequest.getVisitorPic() : invitation.getFacePic();
        presenter.generateQrCode(TextUtils.isEmpty(face) ? face : imageUrl(face), invitation.getQrCode(), size);
        // The card takes the answer in the history list's form (start time in ms, as answered).
        startActivity(new Intent(this, InviteCardActivity.class).putExtra("visitor",
                new Gson().fromJson(new Gson().toJson(addVisitorNewData), VisitorListResponse.class)));
    }

    @Override
    public void showAddError(String error) {
        hideLoadingDialog();
        showErrorPromptDialog(TextUtils.isEmpty(error) ? "邀请失败" : error);
    }

    @Override
    public void showQrCode(Bitmap qrCodeBitmap) {
        ivQr.setImageBitmap(qrCodeBitmap);
        shareIvQr.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void showQrCodeError(String error) {
        ToastUtils.show("生成二维码异常");
    }

    /**
     * Fills both cards from the request and the answer.
     */
    private void showInvitation() {
        String houseNumber = inviteRequest.getHouseNumber();
        tvHouseNumber.setText(houseNumber);
        OwnerHouseListData house = SmartVillageApp.getInstance().getOwnerHouse();
        String courtName = house != null ? house.getCourtName() : null;
        shareTvAddress.setText(TextUtils.isEmpty(courtName) ? houseNumber : courtName + houseNumber);

        String window = timeWindow(inviteRequest.getStartTime(), inviteRequest.getExpireTime());
        tvEffectiveTime.setText(window);
        shareTvInviteOrderTime.setText(window);

        short count = inviteRequest.getEffectCount();
        String amount = count < 0 ? "不限次数" : count + "次";
        tvInviteAmount.setText(amount);
        shareTvInviteAmount.setText(amount);

        String plate = !TextUtils.isEmpty(invitation.getPlateNum()) ? invitation.getPlateNum() : inviteRequest.getPlateNum();
        if (TextUtils.isEmpty(plate)) {
            tvPlateNumber.setText(R.string.no_plate_number);
            shareTvLicencePlate.setText(R.string.no_plate_number);
        } else {
            tvPlateNumber.setText(plate);
            shareTvLicencePlate.setText(plate);
        }

        // The short door password is shown as two groups of three, as on the door-opening page.
        String dpwd = invitation.getDpwd();
        if (dpwd != null && dpwd.length() >= 6) {
            String shown = dpwd.substring(0, 3) + " " + dpwd.substring(3, 6);
            shareIvDpwd.setText(getString(R.string.phone_open_door_qrcode_tips, shown.toUpperCase()));
        } else {
            shareIvDpwd.setText(R.string.number_open_door_no_data);
        }

        String photo = inviteRequest.getVisitorPic();
        if (TextUtils.isEmpty(photo)) {
            ivQrFace.setVisibility(View.GONE);
        } else {
            ivQrFace.setVisibility(View.VISIBLE);
            ImageLoader2.loadCircleImage(this, imageUrl(photo), ivQrFace);
        }
    }

    /**
     * The address of an uploaded picture (the upload answers its id) on the server that
     * ApiUrls.getServerUrl picks.
     */
    private String imageUrl(String id) {
        return ApiUrls.getServerUrl(false, "https://server.example/api/") + "ownerInfo/getOwnerImage?facePic=" + id;
    }

    /**
     * "start - end" for a start in the form's full pattern and a validity in hours, for example
     * "2024-05-01 10:00 - 2024-05-01 13:00".
     */
    private String timeWindow(String startTime, short hours) {
        Date start = DateUtils.parseDate(startTime, DATE_FORMAT_FULL);
        if (start == null) {
            return startTime;
        }
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.HOUR_OF_DAY, hours);
        return DateUtils.formatDate(start, DATE_FORMAT_SHOW) + " - " + DateUtils.formatDate(end.getTime(), DATE_FORMAT_SHOW);
    }

    private void shareInvitation() {
        if (invitation == null) {
            return;
        }
        int width = llShare.getWidth();
        int height = llShare.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (!isWechatInstalled()) {
            presenter.saveViewAsImage(llShare, width, height);
            ToastUtils.show("未安装微信，邀请卡已保存到相册");
            return;
        }
        Bitmap bitmap = presenter.captureView(llShare, width, height);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private boolean isWechatInstalled() {
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equalsIgnoreCase(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
