/*
 * Binds UpdateResidentFragment's views by id and routes taps on the delete button through a
 * debouncing listener to onDeleteClick. Every lookup is required, so a missing view or a wrong
 * type fails with the field name. unbind nulls the fields and removes the delete listener, and it
 * can succeed only once.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class UpdateResidentFragment_ViewBinding<T extends UpdateResidentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the delete button's listener.
   */
  private View deleteBtnView;

  @UiThread
  public UpdateResidentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.etResidentName = Utils.findRequiredViewAsType(source, R.id.et_resident_name, "field 'etResidentName'", EditText.class);
    target.etResidentPhone = Utils.findRequiredViewAsType(source, R.id.et_resident_phone, "field 'etResidentPhone'", EditText.class);
    View view;
    target.btDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_resident_delete, "field 'btDelete' and method 'onDeleteClick'"), R.id.bt_resident_delete, "field 'btDelete'", Button.class);

    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });

    // The radio group and its buttons are bound without listeners; the fragment attaches its own
    // change listener after binding.
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    target.rbFamily = Utils.findRequiredViewAsType(source, R.id.rb_resident_family, "field 'rbFamily'", RadioButton.class);
    target.rbRenter = Utils.findRequiredViewAsType(source, R.id.rb_resident_renter, "field 'rbRenter'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvHouseName = null;
    target.etResidentName = null;
    target.etResidentPhone = null;
    target.btDelete = null;

    target.rgUserType = null;
    target.rbFamily = null;
    target.rbRenter = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
