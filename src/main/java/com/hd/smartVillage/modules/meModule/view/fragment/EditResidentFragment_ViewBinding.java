/*
 * Binds the resident-editing form's views into an EditResidentFragment, wires five clickable views
 * to its onViewClicked handler, and undoes all of it in unbind. The constructor looks up each view
 * in the inflated source by id, casts it to the field's type and stores it on the target. Views
 * that also get a click handler are kept in private fields so that unbind can detach their
 * listeners. The constructor must run once on the UI thread before the target reads its fields,
 * and unbind may run only once after that.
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

public class EditResidentFragment_ViewBinding<T extends EditResidentFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners; each is non-null between
   * construction and unbind.
   */
  private View viewAgreementExpiredDate;

  private View viewFamily;

  private View viewRenter;

  private View viewAgreement;

  private View viewCertificateTypeTitle;

  @UiThread
  public EditResidentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener, so the same instance is
    // cast, stored and wired.
    View view;
    target.layoutFailureReason = Utils.findRequiredView(source, R.id.ll_add_resident_error_tip_layout, "field 'layoutFailureReason'");
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_add_resident_error_tip, "field 'tvFailureReason'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_resident_add_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_resident_add_sex_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_resident_add_sex_female, "field 'rbFemale'", RadioButton.class);
    target.etResidentName = Utils.findRequiredViewAsType(source, R.id.et_resident_name, "field 'etResidentName'", EditText.class);
    // Found once under a "field and method" description, then cast separately, so one view serves
    // as both the TextView field and the click source.
    view = Utils.findRequiredView(source, R.id.v_line_resident_agreement_invalid_date, "field 'tvAgreementExpiredDate' and method 'onViewClicked'");
    target.tvAgreementExpiredDate = Utils.castView(view, R.id.v_line_resident_agreement_invalid_date, "field 'tvAgreementExpiredDate'", TextView.class);
    viewAgreementExpiredDate = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // onViewClicked, which can tell the sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etResidentPhone = Utils.findRequiredViewAsType(source, R.id.et_resident_phone, "field 'etResidentPhone'", EditText.class);
    target.etIdentityNumber = Utils.findRequiredViewAsType(source, R.id.et_resident_certificate_number, "field 'etIdentityNumber'", EditText.class);
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_resident_family, "field 'rbFamily' and method 'onViewClicked'");
    target.rbFamily = Utils.castView(view, R.id.rb_resident_family, "field 'rbFamily'", RadioButton.class);
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_resident_renter, "field 'rbRenter' and method 'onViewClicked'");
    target.rbRenter = Utils.castView(view, R.id.rb_resident_renter, "field 'rbRenter'", RadioButton.class);
    viewRenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tilResidentName = Utils.findRequiredViewAsType(source, R.id.til_resident_name, "field 'tilResidentName'", TextInputLayout.class);
    target.tilResidentPhone = Utils.findRequiredViewAsType(source, R.id.til_resident_phone, "field 'tilResidentPhone'", TextInputLayout.class);
    target.tilIdentityNumber = Utils.findRequiredViewAsType(source, R.id.til_resident_certificate_number, "field 'tilIdentityNumber'", TextInputLayout.class);
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_resident_add_certificate_type, "field 'tvCertificateType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_resident_add_agreement, "field 'vgAgreement' and method 'onViewClicked'");
    target.vgAgreement = Utils.castView(view, R.id.cl_resident_add_agreement, "field 'vgAgreement'", ViewGroup.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcResidentPhoto = Utils.findRequiredViewAsType(source, R.id.rc_resident_add_picture, "field 'rcResidentPhoto'", RecyclerView.class);
    // This title view has no field on the target; it is stored only here so that its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.tv_resident_add_certificate_type_title, "method 'onViewClicked'");
    viewCertificateTypeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutFailureReason = null;
    target.tvFailureReason = null;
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

    // Listeners are detached because each anonymous listener captures target; leaving them in
    // place would keep the fragment reachable from the views.
    viewAgreementExpiredDate.setOnClickListener(null);
    viewAgreementExpiredDate = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewRenter.setOnClickListener(null);
    viewRenter = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewCertificateTypeTitle.setOnClickListener(null);
    viewCertificateTypeTitle = null;

    // Cleared last so that the null check above marks this binding as spent.
    this.target = null;
  }
}
