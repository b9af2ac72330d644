package com.hd.smartVillage.modules.indexModule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

/**
 * Binds HousesInfoFragment's house list and its container from the fragment's view, and clears
 * them again in unbind. Create it on the UI thread; unbind may run once.
 */
public class HousesInfoFragment_ViewBinding<T extends HousesInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HousesInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.container = null;

    this.target = null;
  }
}
