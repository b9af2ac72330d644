/*
 * Shows the owner's paged list of visitor invitations for the current house. Requests go through
 * InviteRecordPresenter, and results come back through showVisitors or onRequestFailed. Tapping a
 * row opens a full-screen card with the pass details and QR code, which can be shared to WeChat as
 * an image. Long-pressing a row leads through an action popup and a confirmation dialog to
 * deletion. The popups are built in onCreate and must exist before onResume checks them.
 * pageIndex, needReload, selectedVisitor and pendingDeleteVisitor carry state between the scroll,
 * click and presenter callbacks.
 */
package com.hd.smartVillage.visitor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.visitor.DeleteRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitListRequest;
import com.hd.smartVillage.restful.model.visitor.InviteModelResponse;
import com.hd.smartVillage.restful.model.visitor.VisitorListResponse;
import com.hd.smartVillage.utils.BitmapUtils;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.visitor.R;
import com.hd.smartVillage.visitor.adapter.InviteVisitorAdapter;
import com.hd.smartVillage.visitor.contract.InviteVisitorContract;
import com.hd.smartVillage.visitor.presenter.InviteRecordPresenter;
import com.hd.smartVillage.widget.EmptyRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 访客邀请记录
 */
public class InviteRecordActivity extends BaseActivity implements View.OnClickListener,
        NetWorkStateReceiver.NetStateListener, InviteVisitorContract.InviteRecordView {

    /**
     * One-based page number sent with each list request. Reloads reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 20;
    /**
     * 当前业主房屋
     */
    private OwnerHouseListData house = SmartVillageApp.getInstance().getOwnerHouse();
    private EmptyRecyclerView recordList; // 条目
    /**
     * This same list instance is handed to the adapter, so clearing or removing here changes what
     * the adapter shows. Click positions index directly into it.
     */
    private List<VisitorListResponse> visitors;
    private InviteVisitorAdapter adapter;
    /**
     * Server-reported total from the latest response; it is only stored.
     */
    private int total;
    /**
     * Set on row tap. fillShareCard, the first-layout listener and the card_delet handler all read
     * it.
     */
    private VisitorListResponse selectedVisitor;
    private PopupWindow sharePopup;
    /**
     * Set on long-press and used by the delete dialog and onDeleteSuccess.
     */
    private VisitorListResponse pendingDeleteVisitor;
    /**
     * Card width and height are measured on first layout and read again just before capture.
     * qrSize stays 0 until that first layout, which makes the timed QR request skip.
     */
    private int shareCardWidth;
    private int shareCardHeight;
    private int qrSize;

    private IWXAPI wxApi;
    /**
     * 分享分层
     */
    private RelativeLayout shareCardLayout;
    /**
     * 一键分享
     */
    private RelativeLayout oneKeyShareLayout;
    /**
     * 删除
     */
    private TextView deleteText;
    /**
     * 删除
     */
    private ImageView deleteIcon;
    /**
     * 关闭按钮
     **/
    private RelativeLayout cancelCardLayout;
    /**
     * 二维码
     */
    private ImageView qrImage;
    private ImageView shareQrImage;
    /**
     * 访客密码
     */
    private TextView pwdText;
    private TextView sharePwdText;
    /**
     * 其他选项
     */
    private TextView addressText;
    private TextView shareAddressText;
    private TextView orderTimeText;
    private TextView shareOrderTimeText;
    private TextView amountText;
    private TextView shareAmountText;
    private TextView plateText;
    private TextView sharePlateText;
    private PopupWindow deletePopup;
    private PopupWindow actionPopup;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True while a page-1 request is outstanding. showVisitors then clears the old rows once, and
     * onRequestFailed uses the flag to decide whether to roll back pageIndex.
     */
    private boolean needReload;
    private ViewGroup reloadingView;
    private ViewGroup emptyView;
    private String wxAppId = "YOUR_WX_APP_ID";
    /**
     * Set by onVisitorInfoLoaded so that closing the share card reloads the list; the dismiss
     * listener resets it.
     */
    private boolean refreshOnDismiss = false;

    @Override
    protected Presenter initPresenter() {
        // The presenter field is cast to InviteRecordPresenter throughout, so createPresenter must
        // keep returning that type.
        return createPresenter();
    }

    @Override
    protected BaseView initView() {
        return createView();
    }

    protected InviteRecordPresenter createPresenter() {
        return new InviteRecordPresenter();
    }

    protected InviteVisitorContract.InviteRecordView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below can find these views.
        setCustomLayout(R.layout.activity_vistor_invite,
                getString(R.string.invite_visitor_list));
        recordList = findViewById(R.id.lv_invite);
        refreshLayout = findViewById(R.id.swipe_refresh);
        reloadingView = findViewById(R.id.rl_reloading);
        emptyView = findViewById(R.id.rl_empty_view);
        // Must run after the lookups above, because it wires listeners onto recordList and
        // refreshLayout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //弹窗未显示时刷新列表
        if (!sharePopup.isShowing() && !actionPopup.isShowing()) {
            loadVisitList();
        }
    }

    private void loadVisitList() {
        pageIndex = 1;
        if (house != null && presenter != null) {
            ((InviteRecordPresenter) presenter).getVisitList(
                    new GetVisitListRequest(house.getCourtUuid(),
                            house.getHouseUuid(), pageIndex, pageSize));
        }
        // The flag is set even when no request went out because house or presenter is null.
        needReload = true;
    }

    private void initViews() {
        // Registers this activity for network changes; isNetConnect is then called with the new
        // state.
        NetWorkStateReceiver.setNetStateListener(this);
        visitors = new ArrayList<>();
        adapter = new InviteVisitorAdapter(getApplicationContext(), visitors);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same page-1 reload as loadVisitList; the spinner is stopped in showVisitors or
                // onRequestFailed.
                pageIndex = 1;
                if (house != null) {
                    ((InviteRecordPresenter) presenter).getVisitList(new GetVisitListRequest(house.getCourtUuid(),
                            house.getHouseUuid(), pageIndex, pageSize));
                }
                needReload = true;
            }
        });
        recordList.setLayoutManager(manager);
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            private int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops on the adapter's last item. With 20
                // items in the adapter, last visible position 19 gives 19 + 1 == 20, which
                // triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        //最后的条目
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    //第一个条目大于0才允许上滑加载更多
                    if (firstVisiblePosition > 0) {
                            pageIndex++;
                            // State 1 makes the adapter show its loading row; showVisitors
                            // switches it to 2.
                            adapter.setLoadState(1); // 加载中
                        if (house != null&&presenter!=null) {
                            ((InviteRecordPresenter) presenter).getVisitList(new GetVisitListRequest(house.getCourtUuid(),
                                    house.getHouseUuid(), pageIndex, pageSize));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Positions are recorded on each scroll so that the idle check in
                // onScrollStateChanged can use them.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
        // Gives the list the empty and reloading views to show in place of rows.
        recordList.setEmptyView(emptyView, reloadingView);
        adapter.setmOnItemClickListener(new InviteVisitorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position maps one-to-one onto visitors.
                selectedVisitor = visitors.get(position);
                fillShareCard();
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Alpha 0 hides the activity behind the full-screen card.
                setWindowAlpha(0.0f);
            }
        });
        adapter.setOnItemLongClickListener(new InviteVisitorAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                actionPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Only remembers the row; nothing is deleted until the dialog is confirmed.
                pendingDeleteVisitor = visitors.get(position);
                setWindowAlpha(.5f);

            }
        });
        recordList.setAdapter(adapter);

        // All three popups must exist before onResume and the item listeners touch them.
        initActionPopup();
        initSharePopup();
        initDeletePopup();
    }

    /**
     * 初始化弹窗
     */
    private void initSharePopup() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_invite_share_layout, null);
        // Full screen and focusable, with outside touches enabled, so back or an outside tap
        // dismisses it.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window alpha. If visitor info arrived while the card was open, it
                // also reloads the list once.
                setWindowAlpha(1.0f);
                if (refreshOnDismiss) {
                    loadVisitList();
                    refreshOnDismiss = false;
                }
            }
        });
        // The WeChat API object is registered with wxAppId here and later used by
        // isWeChatInstalled and sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        wxApi.registerApp(wxAppId);

        // Most card fields come in pairs: a displayed view and a share_ twin inside
        // shareCardLayout, the view that is captured. fillShareCard writes the same values to
        // both.
        shareCardLayout = contentView.findViewById(R.id.share_card_layout);
        oneKeyShareLayout = contentView.findViewById(R.id.invite_onekey_share);
        oneKeyShareLayout.setOnClickListener(this);
        deleteText = contentView.findViewById(R.id.tv_invite_delet);
        deleteText.setOnClickListener(this);
        deleteIcon = contentView.findViewById(R.id.iv_invite_delet);
        cancelCardLayout = contentView.findViewById(R.id.iv_cance_card);
        cancelCardLayout.setOnClickListener(this);
        qrImage = contentView.findViewById(R.id.iv_qr);
        shareQrImage = contentView.findViewById(R.id.share_iv_qr);
        pwdText = contentView.findViewById(R.id.iv_dpwd);
        sharePwdText = contentView.findViewById(R.id.share_iv_dpwd);
        addressText = contentView.findViewById(R.id.tv_address);
        shareAddressText = contentView.findViewById(R.id.share_tv_address);
        orderTimeText = contentView.findViewById(R.id.tv_invite_order_time);
        shareOrderTimeText = contentView.findViewById(R.id.share_tv_invite_order_time);
        amountText = contentView.findViewById(R.id.tv_invite_amount);
        shareAmountText = contentView.findViewById(R.id.share_tv_invite_amount);
        plateText = contentView.findViewById(R.id.tv_licence_plate);
        sharePlateText = contentView.findViewById(R.id.share_tv_licence_plate);
        shareCardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so this runs only for the first layout of the card.
                shareCardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shareCardWidth = shareCardLayout.getWidth();
                shareCardHeight = shareCardLayout.getHeight();
                // The QR code is drawn as a square fitting the smaller side of qrImage.
                qrSize = Math.min(qrImage.getWidth(), qrImage.getHeight());
                // The first card's code is drawn here as well, for a layout that comes after the
                // timer in fillShareCard.
                ((InviteRecordPresenter) presenter).generateQrCode(selectedVisitor.getVisitorPic(),
                        selectedVisitor.getQrCode(), qrSize, qrImage, shareQrImage);
            }
        });

    }

    private void fillShareCard() {
        // The QR request waits 100 ms after the card is shown so that it runs on the main thread
        // after the popup has had a chance to lay out and set qrSize; before the first layout it
        // is left to the layout listener.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (qrSize > 0) ((InviteRecordPresenter) presenter).generateQrCode(selectedVisitor.getVisitorPic(),
                                selectedVisitor.getQrCode(), qrSize, qrImage, shareQrImage);
                    }
                })
                .subscribe();
        // Permission status 2 shows only the delete icon. Any other status shows the share button
        // and the delete text.
        if (selectedVisitor.getPermissionStatus() == 2) {
            showShareMode();
        } else {
            showDeleteMode();
        }
        pwdText.setText(getResources().getString(R.string.card_pw) + selectedVisitor.getDpwd());
        addressText.setText(selectedVisitor.getCity() + selectedVisitor.getCourtName() +
                selectedVisitor.getUnitName() + selectedVisitor.getHouseNum());
        orderTimeText.setText(DateUtils.formatTimeRange(selectedVisitor.getStartTime(),
                selectedVisitor.getExpireTime()));
        // An effect count of -1 shows the unlimited-count string; any other value shows the number
        // followed by 次, for example 3 becomes 3次.
        if (selectedVisitor.getEffectCount() == -1) {
            amountText.setText(getResources().getString(R.string.card_alive_long_count));
            shareAmountText.setText(getResources().getString(R.string.card_alive_long_count));
        } else {
            amountText.setText(selectedVisitor.getEffectCount() + "次");
            shareAmountText.setText(selectedVisitor.getEffectCount() + "次");
        }
        String plateNum = selectedVisitor.getPlateNum();
        // A null or empty plate shows the no-plate string on both cards.
        if (TextUtils.isEmpty(plateNum)) {
            plateText.setText(getResources().getString(R.string.card_no_plate));
            sharePlateText.setText(getResources().getString(R.string.card_no_plate));
        } else {
            plateText.setText(plateNum);
            sharePlateText.setText(plateNum);
        }
        sharePwdText.setText(getResources().getString(R.string.card_pw) + selectedVisitor.getDpwd());
        shareAddressText.setText(selectedVisitor.getCity() + selectedVisitor.getCourtName() +
                selectedVisitor.getUnitName() + selectedVisitor.getHouseNum());
        shareOrderTimeText.setText(DateUtils.formatTimeRange(selectedVisitor.getStartTime(),
                selectedVisitor.getExpireTime()));
    }

    private void initDeletePopup() {
        View deletePopupLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_delet, null);
        // Bottom sheet sized to its content, shown at Gravity.BOTTOM with the window dimmed to
        // 0.4.
        deletePopup = new PopupWindow(deletePopupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setOutsideTouchable(true);
        deletePopup.setFocusable(true);
        // Both buttons are routed to this activity's onClick.
        deletePopupLayout.findViewById(R.id.card_delet).setOnClickListener(this);
        deletePopupLayout.findViewById(R.id.card_cancel).setOnClickListener(this);
        deletePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void showDeletePopup() {
        deletePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setWindowAlpha(.4f);
    }

    private void initActionPopup() {
        View actionPopupView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.layout_invite_delete_popup, null);
        // This local shadows the deleteText field and belongs to the action popup layout.
        TextView deleteText = actionPopupView.findViewById(R.id.tv_delete);
        actionPopup = new PopupWindow(actionPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionPopup.setOutsideTouchable(true);
        actionPopup.setFocusable(true);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first so that its dismiss listener restores the alpha
                // before the dialog appears.
                actionPopup.dismiss();
                showDeleteConfirm();
            }
        });
        actionPopupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPopup.dismiss();
            }
        });
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.setTitle("删除邀请");
        builder.setMessage("确认要删除该邀请记录");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends a delete request for the long-pressed record; the presenter reports
                // success via onDeleteSuccess.
                if (pendingDeleteVisitor != null) {
                    DeleteRequest request = new DeleteRequest(pendingDeleteVisitor.getUuid());
                    ((InviteRecordPresenter) presenter).deleteVisitor(request);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs before the IDs below are checked.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.invite_onekey_share) { // 分享
            // Stops with a toast when WeChat is not installed, before any bitmap is captured.
            if (!((InviteRecordPresenter) presenter).isWeChatInstalled(wxApi)) {
                ToastUtils.show("请检查是否安装微信");
                return;
            }
            shareToWeChat();
        } else if (id == R.id.tv_invite_delet) {
            showDeletePopup();
        } else if (id == R.id.iv_cance_card) { // 取消
            sharePopup.dismiss();
        } else if (id == R.id.card_delet) { // 删除车卡 删除事件
            // Nothing is deleted directly here. getVisitorInfo is requested for the shown visitor,
            // and its result arrives in onVisitorInfoLoaded.
            deletePopup.dismiss();
            ((InviteRecordPresenter) presenter).getVisitorInfo(selectedVisitor.getUuid(),
                    selectedVisitor.getQrCode());
        } else if (id == R.id.card_cancel) {
            deletePopup.dismiss();
        }
    }

    public void shareToWeChat() {
        // Dimensions are re-read at share time rather than trusting the first-layout values.
        shareCardWidth = shareCardLayout.getWidth();
        shareCardHeight = shareCardLayout.getHeight();
        Bitmap bitmap = ((InviteRecordPresenter) presenter).captureView(shareCardLayout, shareCardWidth,
                shareCardHeight);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // A 150 by 150 thumbnail is scaled from the full capture and sent as PNG bytes in
        // thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        mediaMessage.thumbData = BitmapUtils.bitmapToPngBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ID is the type followed by the current millis; type "img" at millis 123
        // gives "img123".
        req.transaction = buildTransactionId("img");
        req.message = mediaMessage;
        // Sends to a WeChat chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private String buildTransactionId(String type) {
        // A null type yields just the millis string.
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }

    /**
     * 填充业主访客列表
     */
    @Override
    public void showVisitors(InviteModelResponse inviteModelResponse) {
        // Total is stored before any early return below.
        total = inviteModelResponse.getTotal();
        // On the first response after a page-1 request, the old rows are cleared once and the flag
        // is dropped, so later pages append.
        if (needReload) {
            visitors.clear();
            adapter.notifyDataSetChanged();
            needReload = false;
        }
        // State 2 ends the loading row started at load-more.
        adapter.setLoadState(2); // 加载完成
        // Removes the adapter's loading row, the last position. An empty adapter uses position 0.
        adapter.notifyItemRemoved(adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1);
        refreshLayout.setRefreshing(false);
        // An empty or zero-size page only stops the spinner and loading row; nothing is appended.
        if (StringUtils.isEmpty(inviteModelResponse.getVisitorList())) {
            return;
        }
        if (inviteModelResponse.getVisitorList().size() <= 0) {
            return;
        }
        // needReload is false at this point on every path, because the reload branch above already
        // reset it.
        adapter.appendData(inviteModelResponse.getVisitorList(),
                inviteModelResponse.getTotal(),
                needReload);
    }

    @Override
    public void onRequestFailed() {
        refreshLayout.setRefreshing(false);
        // A failed load-more steps the page back, so the next scroll retries the same page;
        // failing page 3 returns pageIndex to 2. A failed reload keeps page 1.
        if (!needReload && pageIndex > 1) {
            pageIndex--;
        }
        needReload = false;
        // Removes the loading row at the last position, using 0 when the adapter is empty.
        adapter.notifyItemRemoved(adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1);
    }

    @Override
    public void onDeleteSuccess() {
        // Only the local list changes; no reload is requested after a delete.
        visitors.remove(pendingDeleteVisitor);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onVisitorInfoLoaded() {
        // Switches the open card to its share-mode layout and arranges a list reload when it
        // closes.
        refreshOnDismiss = true;
        showShareMode();
    }

    private void showShareMode() {
        deleteIcon.setVisibility(View.VISIBLE);
        oneKeyShareLayout.setVisibility(View.GONE);
        deleteText.setVisibility(View.GONE);
    }

    private void showDeleteMode() {
        deleteIcon.setVisibility(View.GONE);
        oneKeyShareLayout.setVisibility(View.VISIBLE);
        deleteText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置透明度
     */
    public void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window, which is how the popups dim or hide the
        // screen behind them.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = alpha;
        getWindow().setAttributes(windowParams);
    }

    @Override
    public void isNetConnect(boolean netStatus) {
        // Reconnecting reloads page 1. Either way, the empty and reloading views are reapplied to
        // the list.
        if (netStatus) {
            loadVisitList();
        }
        recordList.setEmptyView(emptyView, reloadingView);
    }
}
