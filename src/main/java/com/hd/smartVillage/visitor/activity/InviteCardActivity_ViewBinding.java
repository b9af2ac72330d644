/*
 * Binds an InviteCardActivity's card views, buttons and QR image by id from a source view, and
 * routes the share and save buttons to the target's onClick, where the view id picks the action.
 * unbind nulls the twelve fields, detaches both listeners and throws IllegalStateException on a
 * second call.
 */
package com.hd.smartVillage.visitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.visitor.R;

public class InviteCardActivity_ViewBinding<T extends InviteCardActivity> implements Unbinder {
  protected T target;
  private View viewShare;
  private View viewSave;

  @UiThread
  public InviteCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field names differ from ids here, e.g. tvAddress is tv_invite_address and llShare is
    // ll_content. A missing or wrongly typed view throws IllegalStateException at bind time.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_invite_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_order_time, "field 'tvTime'", TextView.class);
    target.tvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'tvInviteAmount'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_licence_plate, "field 'tvPlateNum'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    viewShare = view;
    // Debounced, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llShare'", LinearLayout.class);
    target.llbt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llbt'", LinearLayout.class);
    target.ivAbolish = Utils.findRequiredViewAsType(source, R.id.iv_invite_cancel, "field 'ivAbolish'", ImageView.class);
    target.ivDpwd = Utils.findRequiredViewAsType(source, R.id.iv_dpwd, "field 'ivDpwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.tvTime = null;
    target.tvInviteAmount = null;
    target.tvPlateNum = null;
    target.tvEndTime = null;
    target.btShare = null;
    target.btSave = null;
    target.ivQr = null;
    target.llShare = null;
    target.llbt = null;
    target.ivAbolish = null;
    target.ivDpwd = null;

    // Listeners come off before the stored views are dropped, since each listener holds target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
