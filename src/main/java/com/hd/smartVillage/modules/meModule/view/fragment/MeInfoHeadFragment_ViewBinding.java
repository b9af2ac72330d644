/*
 * Connects MeInfoHeadFragment's zoomImageView to R.id.zv_head in the given root view, and clears
 * it again on unbind. unbind can run only once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;
import com.hd.smartVillage.widget.ZoomImageView;

public class MeInfoHeadFragment_ViewBinding<T extends MeInfoHeadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeInfoHeadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks zv_head or the view is not a ZoomImageView.
    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.zv_head, "field 'zoomImageView'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zoomImageView = null;

    this.target = null;
  }
}
