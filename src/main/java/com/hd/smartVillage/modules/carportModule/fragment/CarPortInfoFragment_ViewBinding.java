package com.hd.smartVillage.modules.carportModule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

/**
 * Binds CarPortInfoFragment's car port list from the fragment's view, and clears it again in
 * unbind. Create it on the UI thread; unbind may run once.
 */
public class CarPortInfoFragment_ViewBinding<T extends CarPortInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarPortInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
