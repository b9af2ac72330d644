/*
 * Connects ConfigurationOptionsActivity's annotated fields to the views under a given root, and
 * routes clicks on the commit button to onViewClicked. Calling unbind once reverses all of it.
 */
package com.hd.smartVillage.modules.indexModule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class ConfigurationOptionsActivity_ViewBinding<T extends ConfigurationOptionsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the commit button's click listener.
   */
  private View view2131296377;

  @UiThread
  public ConfigurationOptionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is missing or is of another
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    target.etH5Port = Utils.findRequiredViewAsType(source, R.id.et_h5port, "field 'etH5Port'", EditText.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view2131296377 = view;
    // The debouncing listener ignores a click that arrives right after one it has already handled,
    // so a double tap commits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rg1 = null;
    target.etIp = null;
    target.etPort = null;
    target.etH5Port = null;
    target.rg2 = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    this.target = null;
  }
}
