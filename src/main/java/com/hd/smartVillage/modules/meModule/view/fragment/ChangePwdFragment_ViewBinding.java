/*
 * Wires the change-password fragment's layout to its fields. The constructor finds three password
 * EditTexts, the confirm Button and three TextInputLayouts in the source view and stores them on
 * the target. It also sends confirm clicks through a debouncing listener to onViewClicked. unbind
 * is meant to run once after the view is gone: it nulls every bound field, detaches the click
 * listener and clears target, so a second call throws.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class ChangePwdFragment_ViewBinding<T extends ChangePwdFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button separately so unbind can remove the listener from the same view it
   * was set on, even after target.confirmBt is nulled.
   */
  private View confirmBtView;

  @UiThread
  public ChangePwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.oldPwdEt, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
    target.newPwdConfirmEt = Utils.findRequiredViewAsType(source, R.id.newPwdConfirmEt, "field 'newPwdConfirmEt'", EditText.class);
    // findRequiredView throws if the id is absent from the layout. The message names both the
    // field and the click method, so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'onViewClicked'");
    target.confirmBt = Utils.castView(view, R.id.confirmBt, "field 'confirmBt'", Button.class);
    confirmBtView = view;
    // The debouncing listener filters quick repeated taps, so onViewClicked is not fired several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tilOldPassword = Utils.findRequiredViewAsType(source, R.id.tilOldPassword, "field 'tilOldPassword'", TextInputLayout.class);
    target.tilSetPassword = Utils.findRequiredViewAsType(source, R.id.tilSetPassword, "field 'tilSetPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwdConfirmEt = null;
    target.confirmBt = null;
    target.tilOldPassword = null;
    target.tilSetPassword = null;
    target.tilConfirmPassword = null;

    confirmBtView.setOnClickListener(null);
    confirmBtView = null;

    this.target = null;
  }
}
