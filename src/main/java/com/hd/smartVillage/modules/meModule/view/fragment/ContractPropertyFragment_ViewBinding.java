/*
 * Binds the contact-property fragment's call button. The constructor finds bt_call_property,
 * stores it in btCall and forwards debounced clicks to OnButtonClick. unbind reverses this and
 * throws if it is called twice.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class ContractPropertyFragment_ViewBinding<T extends ContractPropertyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.btCall has already been nulled.
   */
  private View callButtonView;

  @UiThread
  public ContractPropertyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_call_property, "field 'btCall' and method 'OnButtonClick'");
    target.btCall = Utils.castView(view, R.id.bt_call_property, "field 'btCall'", Button.class);
    callButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnButtonClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btCall = null;

    callButtonView.setOnClickListener(null);
    callButtonView = null;

    this.target = null;
  }
}
