/*
 * Binds SettingFragment's views from the inflated layout, wires up click handling, and undoes both
 * on unbind. The constructor looks up each required view by id and casts it to the field's type. A
 * missing view or a wrong type fails with the field name in the message. The four clickable views
 * route taps through a debouncing listener into onViewClicked. unbind clears the fragment's fields
 * and the listeners, and it can succeed only once.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * These references are kept so that unbind can detach the click listeners after clearing the
   * fragment's fields.
   */
  private View modifyPwdLayoutView;
  private View clearCacheLayoutView;
  private View appUpdateLayoutView;
  private View logoutBtnView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // view is assigned inside the call so the same reference can be stored and given a listener
    // below.
    target.modifyPwdLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.modifyPwdLayout, "field 'modifyPwdLayout' and method 'onViewClicked'"), R.id.modifyPwdLayout, "field 'modifyPwdLayout'", RelativeLayout.class);

    modifyPwdLayoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.clearCacheLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.clearCacheLayout, "field 'clearCacheLayout' and method 'onViewClicked'"), R.id.clearCacheLayout, "field 'clearCacheLayout'", RelativeLayout.class);

    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.appUpdateLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.appUpdateLayout, "field 'appUpdateLayout' and method 'onViewClicked'"), R.id.appUpdateLayout, "field 'appUpdateLayout'", RelativeLayout.class);

    appUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.logoutBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'"), R.id.logoutBtn, "field 'logoutBtn'", Button.class);

    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The two labels are bound without listeners.
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.appVersionTv, "field 'appVersionTv'", TextView.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cacheSizeTv, "field 'cacheSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.modifyPwdLayout = null;
    target.clearCacheLayout = null;
    target.appUpdateLayout = null;
    target.logoutBtn = null;
    target.appVersionTv = null;
    target.cacheSizeTv = null;

    modifyPwdLayoutView.setOnClickListener(null);
    modifyPwdLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    appUpdateLayoutView.setOnClickListener(null);
    appUpdateLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    this.target = null;
  }
}
