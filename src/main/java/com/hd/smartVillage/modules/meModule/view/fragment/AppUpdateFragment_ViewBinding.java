/*
 * Connects an AppUpdateFragment to its layout. Four views are looked up by id and stored in the
 * fragment, and the update text also gets a debouncing click listener that calls the fragment's
 * no-argument onViewClicked. unbind nulls those fields, detaches the listener and clears target;
 * any further unbind throws.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class AppUpdateFragment_ViewBinding<T extends AppUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, which holds the fragment through target.
   */
  private View updateListenerView;

  @UiThread
  public AppUpdateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appIv = Utils.findRequiredViewAsType(source, R.id.appIv, "field 'appIv'", ImageView.class);
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.appNameTv, "field 'appNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appUpdateTv, "field 'appUpdateTv' and method 'onViewClicked'");
    target.appUpdateTv = Utils.castView(view, R.id.appUpdateTv, "field 'appUpdateTv'", TextView.class);
    updateListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.appVersionTv, "field 'appVersionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIv = null;
    target.appNameTv = null;
    target.appUpdateTv = null;
    target.appVersionTv = null;

    // The listener is cleared before the reference is dropped so the view no longer points back at
    // the fragment.
    updateListenerView.setOnClickListener(null);
    updateListenerView = null;

    this.target = null;
  }
}
