/*
 * Fills the three RelativeLayout row fields of a HelpCenterFragment, forwards clicks on each row
 * to its onclickItem, and reverses both in unbind. Each row is found by id, cast, stored on the
 * target and kept privately so unbind can later drop its listener. A missing or wrongly typed row
 * makes construction throw IllegalStateException.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class HelpCenterFragment_ViewBinding<T extends HelpCenterFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value makes a repeat unbind throw.
   */
  protected T target;

  /**
   * Held only so unbind can remove this row's click listener.
   */
  private View viewContractProperty;

  private View viewIdentifyId;

  private View viewUpdatePassword;

  @UiThread
  public HelpCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_contract_property, "field 'rlContractProperty' and method 'onclickItem'");
    target.rlContractProperty = Utils.castView(view, R.id.rl_contract_property, "field 'rlContractProperty'", RelativeLayout.class);
    viewContractProperty = view;
    // The debounced listener forwards the row itself, so onclickItem can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identify_id, "field 'rlIdentifyId' and method 'onclickItem'");
    target.rlIdentifyId = Utils.castView(view, R.id.rl_identify_id, "field 'rlIdentifyId'", RelativeLayout.class);
    viewIdentifyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_password, "field 'rlUpdatePassword' and method 'onclickItem'");
    target.rlUpdatePassword = Utils.castView(view, R.id.rl_update_password, "field 'rlUpdatePassword'", RelativeLayout.class);
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContractProperty = null;
    target.rlIdentifyId = null;
    target.rlUpdatePassword = null;

    // The listeners capture target, so they are removed to stop the rows keeping the fragment
    // reachable.
    viewContractProperty.setOnClickListener(null);
    viewContractProperty = null;
    viewIdentifyId.setOnClickListener(null);
    viewIdentifyId = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;

    this.target = null;
  }
}
