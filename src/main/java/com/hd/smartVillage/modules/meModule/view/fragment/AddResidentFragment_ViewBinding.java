/*
 * Wires an AddResidentFragment to its inflated layout. The constructor looks up each required view
 * by id in source, casts it and stores it in the target's fields. Five views also get a debouncing
 * click listener that passes the clicked view to target.onViewClicked, so the fragment can branch
 * on the view's id. unbind reverses this: it nulls the fields, detaches those listeners and clears
 * target, so it can run only once per binding. Construction must run on the UI thread after the
 * layout exists, and a missing id or wrong view type fails at lookup rather than later.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class AddResidentFragment_ViewBinding<T extends AddResidentFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each of the five listener fields holds a view that was given a click listener, so unbind can
   * still remove it after the target fields have been nulled.
   */
  private View invalidDateListenerView;

  private View familyListenerView;

  private View renterListenerView;

  private View agreementListenerView;

  /**
   * The only reference to the certificate-type title view, which is bound for clicks alone and has
   * no field in the target.
   */
  private View titleListenerView;

  @UiThread
  public AddResidentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_resident_add_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_resident_add_sex_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_resident_add_sex_female, "field 'rbFemale'", RadioButton.class);
    target.etResidentName = Utils.findRequiredViewAsType(source, R.id.et_resident_name, "field 'etResidentName'", EditText.class);
    // Fetched as a plain View first because the same instance is both cast into a field and given
    // a listener; the description names both, so a lookup failure says which binding needed it.
    view = Utils.findRequiredView(source, R.id.v_line_resident_agreement_invalid_date, "field 'tvAgreementExpiredDate' and method 'onViewClicked'");
    target.tvAgreementExpiredDate = Utils.castView(view, R.id.v_line_resident_agreement_invalid_date, "field 'tvAgreementExpiredDate'", TextView.class);
    invalidDateListenerView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResidentPhone = Utils.findRequiredViewAsType(source, R.id.et_resident_phone, "field 'etResidentPhone'", EditText.class);
    target.etIdentityNumber = Utils.findRequiredViewAsType(source, R.id.et_resident_certificate_number, "field 'etIdentityNumber'", EditText.class);
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    // The family and renter radio buttons get click listeners on top of their group membership, so
    // the fragment hears taps on them directly through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_resident_family, "field 'rbFamily' and method 'onViewClicked'");
    target.rbFamily = Utils.castView(view, R.id.rb_resident_family, "field 'rbFamily'", RadioButton.class);
    familyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_resident_renter, "field 'rbRenter' and method 'onViewClicked'");
    target.rbRenter = Utils.castView(view, R.id.rb_resident_renter, "field 'rbRenter'", RadioButton.class);
    renterListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tilResidentName = Utils.findRequiredViewAsType(source, R.id.til_resident_name, "field 'tilResidentName'", TextInputLayout.class);
    target.tilResidentPhone = Utils.findRequiredViewAsType(source, R.id.til_resident_phone, "field 'tilResidentPhone'", TextInputLayout.class);
    target.tilIdentityNumber = Utils.findRequiredViewAsType(source, R.id.til_resident_certificate_number, "field 'tilIdentityNumber'", TextInputLayout.class);
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_resident_add_certificate_type, "field 'tvCertificateType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_resident_add_agreement, "field 'vgAgreement' and method 'onViewClicked'");
    target.vgAgreement = Utils.castView(view, R.id.cl_resident_add_agreement, "field 'vgAgreement'", ViewGroup.class);
    agreementListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcResidentPhoto = Utils.findRequiredViewAsType(source, R.id.rc_resident_add_picture, "field 'rcResidentPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_resident_add_certificate_type_title, "method 'onViewClicked'");
    titleListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after this binding was released, fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the fragment from holding views after its hierarchy is gone; any
    // fragment code that reads these fields afterwards sees null.
    target.tvHouseName = null;
    target.rgSex = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etResidentName = null;
    target.tvAgreementExpiredDate = null;
    target.etResidentPhone = null;
    target.etIdentityNumber = null;
    target.rgUserType = null;
    target.rbFamily = null;
    target.rbRenter = null;
    target.tilResidentName = null;
    target.tilResidentPhone = null;
    target.tilIdentityNumber = null;
    target.tvCertificateType = null;
    target.vgAgreement = null;
    target.rcResidentPhoto = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    invalidDateListenerView.setOnClickListener(null);
    invalidDateListenerView = null;
    familyListenerView.setOnClickListener(null);
    familyListenerView = null;
    renterListenerView.setOnClickListener(null);
    renterListenerView = null;
    agreementListenerView.setOnClickListener(null);
    agreementListenerView = null;
    titleListenerView.setOnClickListener(null);
    titleListenerView = null;

    // Done last, so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
