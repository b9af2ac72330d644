/*
 * Binds MeInfoFragment's view fields to views found in the source layout and sends clicks on the
 * three rows to itemClick. The constructor looks up each view by id, casts it and stores it on the
 * target. It also keeps the three clickable views so that unbind can remove their listeners.
 * unbind nulls every field it set and throws if called a second time.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;
import com.hd.smartVillage.widget.CircleImageView;

public class MeInfoFragment_ViewBinding<T extends MeInfoFragment>implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as released.
   */
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the same holds for the next two
   * fields.
   */
  private View view2131296650;

  private View view2131296667;

  private View view2131296657;

  @UiThread
  public MeInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'itemClick'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    view2131296650 = view;
    // DebouncingOnClickListener lets one click through and ignores clicks that follow too quickly,
    // so rapid taps reach itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'itemClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'itemClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // These views take no clicks, so only the field is set.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex_value, "field 'tvSex'", TextView.class);
    target.ciHeadImage = Utils.findRequiredViewAsType(source, R.id.ci_header, "field 'ciHeadImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHeader = null;
    target.rlName = null;
    target.rlSex = null;
    target.tvSex = null;
    target.ciHeadImage = null;
    target.tvName = null;

    // Removing the listeners stops them from holding a reference to the released target.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;

    this.target = null;
  }
}
