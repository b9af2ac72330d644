/*
 * Binds an InviteActivity's view fields to views found by id in a source view, and hooks two of
 * those views to the target's onClick. unbind reverses this. The constructor runs on the UI thread
 * and must finish before the target reads its fields. unbind nulls every field, detaches both
 * listeners and works only once: a second call throws IllegalStateException.
 */
package com.hd.smartVillage.visitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.visitor.R;
import com.hd.smartVillage.widget.PercentLinearLayout;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;
  /**
   * Kept so unbind can detach the click listener from this same view after the target's field has
   * been nulled.
   */
  private View viewModifyInviteInfo;
  private View viewOnekeyShare;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view has another type, so a layout change fails at bind time rather than on first use.
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    // The lookup and the cast are split so that the raw view can be both stored in the field and
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_modify_invite_info, "field 'tvModifyInviteInfo' and method 'onClick'");
    target.tvModifyInviteInfo = Utils.castView(view, R.id.tv_modify_invite_info, "field 'tvModifyInviteInfo'", TextView.class);
    viewModifyInviteInfo = view;
    // DebouncingOnClickListener forwards to doClick only when no other debounced click is pending,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onekey_share, "field 'rlOnekeyShare' and method 'onClick'");
    target.rlOnekeyShare = Utils.castView(view, R.id.rl_onekey_share, "field 'rlOnekeyShare'", RelativeLayout.class);
    viewOnekeyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", PercentLinearLayout.class);
    target.tvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'tvInviteAmount'", TextView.class);
    target.shareIvQr = Utils.findRequiredViewAsType(source, R.id.share_iv_qr, "field 'shareIvQr'", ImageView.class);
    target.shareIvDpwd = Utils.findRequiredViewAsType(source, R.id.share_iv_dpwd, "field 'shareIvDpwd'", TextView.class);
    target.shareTvInviteAddress = Utils.findRequiredViewAsType(source, R.id.share_tv_invite_address, "field 'shareTvInviteAddress'", TextView.class);
    target.shareTvAddress = Utils.findRequiredViewAsType(source, R.id.share_tv_address, "field 'shareTvAddress'", TextView.class);
    target.shareTvTime = Utils.findRequiredViewAsType(source, R.id.share_tv_time, "field 'shareTvTime'", TextView.class);
    target.shareTvInviteOrderTime = Utils.findRequiredViewAsType(source, R.id.share_tv_invite_order_time, "field 'shareTvInviteOrderTime'", TextView.class);
    target.shareTvAmount = Utils.findRequiredViewAsType(source, R.id.share_tv_amount, "field 'shareTvAmount'", TextView.class);
    target.shareTvInviteAmount = Utils.findRequiredViewAsType(source, R.id.share_tv_invite_amount, "field 'shareTvInviteAmount'", TextView.class);
    target.shareTvPlate = Utils.findRequiredViewAsType(source, R.id.share_tv_plate, "field 'shareTvPlate'", TextView.class);
    target.shareTvLicencePlate = Utils.findRequiredViewAsType(source, R.id.share_tv_licence_plate, "field 'shareTvLicencePlate'", TextView.class);
    target.shareLlContent = Utils.findRequiredViewAsType(source, R.id.share_ll_content, "field 'shareLlContent'", PercentLinearLayout.class);
    // The field name and the id differ here: llShare is bound to share_card_layout.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.share_card_layout, "field 'llShare'", PercentRelativeLayout.class);
    target.ivQrFace = Utils.findRequiredViewAsType(source, R.id.iv_qrFace, "field 'ivQrFace'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQr = null;
    target.tvHouseNumber = null;
    target.tvEffectiveTime = null;
    target.tvPlateNumber = null;
    target.tvModifyInviteInfo = null;
    target.rlOnekeyShare = null;
    target.ll_content = null;
    target.tvInviteAmount = null;
    target.shareIvQr = null;
    target.shareIvDpwd = null;
    target.shareTvInviteAddress = null;
    target.shareTvAddress = null;
    target.shareTvTime = null;
    target.shareTvInviteOrderTime = null;
    target.shareTvAmount = null;
    target.shareTvInviteAmount = null;
    target.shareTvPlate = null;
    target.shareTvLicencePlate = null;
    target.shareLlContent = null;
    target.llShare = null;
    target.ivQrFace = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // anonymous listeners, which reference target.
    viewModifyInviteInfo.setOnClickListener(null);
    viewModifyInviteInfo = null;
    viewOnekeyShare.setOnClickListener(null);
    viewOnekeyShare = null;

    // Clearing target last is what makes a repeat call fail the check above.
    this.target = null;
  }
}
