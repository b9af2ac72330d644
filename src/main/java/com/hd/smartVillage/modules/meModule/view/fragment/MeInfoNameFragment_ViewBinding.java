/*
 * Connects MeInfoNameFragment's edName and ivInputDelete to their layout views and routes
 * delete-icon clicks to itemClick through a DebouncingOnClickListener. The clicked view is kept in
 * view2131296510 so unbind can remove its listener. unbind nulls the fields and target, so a
 * second call throws IllegalStateException.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class MeInfoNameFragment_ViewBinding<T extends MeInfoNameFragment> implements Unbinder {
  protected T target;

  private View view2131296510;

  @UiThread
  public MeInfoNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.edName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'edName'", EditText.class);
    View view;
    // Throws if the layout lacks iv_input_delete; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'itemClick'");
    target.ivInputDelete = Utils.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edName = null;
    target.ivInputDelete = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;

    this.target = null;
  }
}
