/*
 * Connects a CarPortFragment's view fields to views in an inflated layout and disconnects them
 * again. The constructor looks up the pager, tab bar and container by id, and unbind clears those
 * fields; each binding can be unbound only once.
 */
package com.hd.smartVillage.modules.carportModule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.carportModule.view.CarPortViewPager;

public class CarPortFragment_ViewBinding<T extends CarPortFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarPortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CarPortViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.container = null;

    this.target = null;
  }
}
