/*
 * Connects InviteSetActivity's layout to the activity's fields and handlers. The constructor looks
 * up each required view in source, stores it in the activity's field, and attaches listeners that
 * forward to onViewClicked or plateNumOnTouch. unbind reverses all of this. Views that carry
 * listeners are also kept in private fields here, so that unbind can still detach their listeners
 * after it has nulled the activity's own fields. The activity's view fields are usable only
 * between construction and unbind, and unbind throws on its second call.
 */
package com.hd.smartVillage.visitor.activity;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.visitor.R;

/**
 * Binds InviteSetActivity's views, sends the clicks of the plate boxes, the invite button and the
 * four setting rows to onViewClicked, and the touches of the plate boxes and their container to
 * plateNumOnTouch. The activity's annotations give these views as numbers (and two of them as
 * unrelated mipmap constants); they are bound here by the names the activity itself compares
 * against, which stand for those numbers: 2131492905 bt_invite_immediate, 2131492954..2131492961
 * et_car_license_inputbox1..8, 2131493022 ll_car_license_inputbox, 2131493065 rc_visitor_photo,
 * 2131493082 rl_effective_time, 2131493085 rl_invite_time, 2131493089 rl_select_house,
 * 2131493090 rl_usage_count, 2131493175 tv_effective_time, 2131493178 tv_house_number,
 * 2131493185 tv_invite_time, 2131493207 tv_usage_count; the house arrow is iv_arrow_house_number
 * and the keyboard keyboard_view. Create it on the UI thread; unbind may run once.
 */
public class InviteSetActivity_ViewBinding<T extends InviteSetActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how unbind detects a second
   * call and throws.
   */
  protected T target;
  /**
   * Only views that received a listener get a field here. The arrow, keyboard, photo list and the
   * four text views are bound without listeners, so unbind only has to null the activity's fields
   * for them.
   */
  private View viewBtInviteImmediate;
  private View viewEtCarLicenseInputbox1;
  private View viewEtCarLicenseInputbox2;
  private View viewEtCarLicenseInputbox3;
  private View viewEtCarLicenseInputbox4;
  private View viewEtCarLicenseInputbox5;
  private View viewEtCarLicenseInputbox6;
  private View viewEtCarLicenseInputbox7;
  private View viewEtCarLicenseInputbox8;
  private View viewLlCarLicenseInputbox;
  private View viewRlEffectiveTime;
  private View viewRlInviteTime;
  private View viewRlSelectHouse;
  private View viewRlUsageCount;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredView or findRequiredViewAsType. These throw
   * when source has no view with the id, so a missing id in the layout fails here instead of
   * leaving a null field.
   */
  @UiThread
  public InviteSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler and is only used in the error message
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_invite_immediate, "field 'btInviteImmediate' and method 'onViewClicked'");
    target.btInviteImmediate = Utils.castView(view, R.id.bt_invite_immediate, "field 'btInviteImmediate'", Button.class);
    viewBtInviteImmediate = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread. A fast double tap on the invite button therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each plate box gets both a click listener and a touch listener. Touch listeners run before
    // the view's own touch handling, so plateNumOnTouch's result decides whether the click
    // listener can fire at all.
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox1, "field 'inputbox1', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox1 = Utils.castView(view, R.id.et_car_license_inputbox1, "field 'inputbox1'", EditText.class);
    viewEtCarLicenseInputbox1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The MotionEvent is dropped, so plateNumOnTouch sees only the view and reacts the same to
    // down, move and up events. When it returns true, the View skips its onTouchEvent for that
    // event. The box then gets neither its own focus or soft-keyboard handling nor the click that
    // the listener above would receive.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox2, "field 'inputbox2', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox2 = Utils.castView(view, R.id.et_car_license_inputbox2, "field 'inputbox2'", EditText.class);
    viewEtCarLicenseInputbox2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox3, "field 'inputbox3', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox3 = Utils.castView(view, R.id.et_car_license_inputbox3, "field 'inputbox3'", EditText.class);
    viewEtCarLicenseInputbox3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox4, "field 'inputbox4', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox4 = Utils.castView(view, R.id.et_car_license_inputbox4, "field 'inputbox4'", EditText.class);
    viewEtCarLicenseInputbox4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox5, "field 'inputbox5', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox5 = Utils.castView(view, R.id.et_car_license_inputbox5, "field 'inputbox5'", EditText.class);
    viewEtCarLicenseInputbox5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox6, "field 'inputbox6', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox6 = Utils.castView(view, R.id.et_car_license_inputbox6, "field 'inputbox6'", EditText.class);
    viewEtCarLicenseInputbox6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox7, "field 'inputbox7', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox7 = Utils.castView(view, R.id.et_car_license_inputbox7, "field 'inputbox7'", EditText.class);
    viewEtCarLicenseInputbox7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox8, "field 'inputbox8', method 'onViewClicked', and method 'plateNumOnTouch'");
    target.inputbox8 = Utils.castView(view, R.id.et_car_license_inputbox8, "field 'inputbox8'", EditText.class);
    viewEtCarLicenseInputbox8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    // The house arrow and the plate keyboard are stored in the activity only; nothing here listens
    // to them.
    target.ivArrawHouseNumber = Utils.findRequiredViewAsType(source, R.id.iv_arrow_house_number, "field 'ivArrawHouseNumber'", ImageView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    // The container around the eight boxes gets only a touch listener, with the same
    // plateNumOnTouch, so touches between or around the boxes are routed the same way as touches
    // on a box.
    view = Utils.findRequiredView(source, R.id.ll_car_license_inputbox, "field 'boxesContainer' and method 'plateNumOnTouch'");
    target.boxesContainer = Utils.castView(view, R.id.ll_car_license_inputbox, "field 'boxesContainer'", LinearLayout.class);
    viewLlCarLicenseInputbox = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.plateNumOnTouch(p0);
      }
    });
    // The photo list is bound without listeners; any item clicks must be set up by the activity
    // itself.
    target.rcVisitorPhoto = Utils.findRequiredViewAsType(source, R.id.rc_visitor_photo, "field 'rcVisitorPhoto'", RecyclerView.class);
    // The three setting rows below share onViewClicked with the invite button and the plate boxes.
    // onViewClicked has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_effective_time, "field 'rlEffectiveTime' and method 'onViewClicked'");
    target.rlEffectiveTime = Utils.castView(view, R.id.rl_effective_time, "field 'rlEffectiveTime'", RelativeLayout.class);
    viewRlEffectiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_house, "field 'rlSelectHouse' and method 'onViewClicked'");
    target.rlSelectHouse = Utils.castView(view, R.id.rl_select_house, "field 'rlSelectHouse'", RelativeLayout.class);
    viewRlSelectHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usage_count, "field 'rlUsageCount' and method 'onViewClicked'");
    target.rlUsageCount = Utils.castView(view, R.id.rl_usage_count, "field 'rlUsageCount'", RelativeLayout.class);
    viewRlUsageCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views show the chosen values and take no input, so findRequiredViewAsType
    // does the lookup and the cast in one step.
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
    target.tvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'tvInviteTime'", TextView.class);
    target.tvUsegeCount = Utils.findRequiredViewAsType(source, R.id.tv_usage_count, "field 'tvUsegeCount'", TextView.class);
    // The invite-time row has no field in the activity. It is found only to attach the click
    // listener, and viewRlInviteTime is the single reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.rl_invite_time, "method 'onViewClicked'");
    viewRlInviteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first. After unbinding, a late callback in the activity
    // that touches these fields then meets null rather than a detached view.
    target.btInviteImmediate = null;
    target.inputbox1 = null;
    target.inputbox2 = null;
    target.inputbox3 = null;
    target.inputbox4 = null;
    target.inputbox5 = null;
    target.inputbox6 = null;
    target.inputbox7 = null;
    target.inputbox8 = null;
    target.ivArrawHouseNumber = null;
    target.keyboardView = null;
    target.boxesContainer = null;
    target.rcVisitorPhoto = null;
    target.rlEffectiveTime = null;
    target.rlSelectHouse = null;
    target.rlUsageCount = null;
    target.tvEffectiveTime = null;
    target.tvHouseNumber = null;
    target.tvInviteTime = null;
    target.tvUsegeCount = null;

    // Each stored view drops its listeners. The anonymous listeners capture target, so leaving
    // them attached would keep the activity reachable from any view that outlives it.
    viewBtInviteImmediate.setOnClickListener(null);
    viewBtInviteImmediate = null;
    // The plate boxes had both a click and a touch listener, so both are cleared; clearing only
    // one would leave the other still calling into the activity.
    viewEtCarLicenseInputbox1.setOnClickListener(null);
    viewEtCarLicenseInputbox1.setOnTouchListener(null);
    viewEtCarLicenseInputbox1 = null;
    viewEtCarLicenseInputbox2.setOnClickListener(null);
    viewEtCarLicenseInputbox2.setOnTouchListener(null);
    viewEtCarLicenseInputbox2 = null;
    viewEtCarLicenseInputbox3.setOnClickListener(null);
    viewEtCarLicenseInputbox3.setOnTouchListener(null);
    viewEtCarLicenseInputbox3 = null;
    viewEtCarLicenseInputbox4.setOnClickListener(null);
    viewEtCarLicenseInputbox4.setOnTouchListener(null);
    viewEtCarLicenseInputbox4 = null;
    viewEtCarLicenseInputbox5.setOnClickListener(null);
    viewEtCarLicenseInputbox5.setOnTouchListener(null);
    viewEtCarLicenseInputbox5 = null;
    viewEtCarLicenseInputbox6.setOnClickListener(null);
    viewEtCarLicenseInputbox6.setOnTouchListener(null);
    viewEtCarLicenseInputbox6 = null;
    viewEtCarLicenseInputbox7.setOnClickListener(null);
    viewEtCarLicenseInputbox7.setOnTouchListener(null);
    viewEtCarLicenseInputbox7 = null;
    viewEtCarLicenseInputbox8.setOnClickListener(null);
    viewEtCarLicenseInputbox8.setOnTouchListener(null);
    viewEtCarLicenseInputbox8 = null;
    // The container was given only a touch listener, so only that one is cleared, matching how it
    // was bound.
    viewLlCarLicenseInputbox.setOnTouchListener(null);
    viewLlCarLicenseInputbox = null;
    viewRlEffectiveTime.setOnClickListener(null);
    viewRlEffectiveTime = null;
    // The invite-time row is cleared through its private field only, since the activity holds no
    // reference to it.
    viewRlInviteTime.setOnClickListener(null);
    viewRlInviteTime = null;
    viewRlSelectHouse.setOnClickListener(null);
    viewRlSelectHouse = null;
    viewRlUsageCount.setOnClickListener(null);
    viewRlUsageCount = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
