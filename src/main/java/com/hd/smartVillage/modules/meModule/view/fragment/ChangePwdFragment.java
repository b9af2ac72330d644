/*
 * A setting page for changing the password. Three text watchers re-run handlePassword on every
 * edit. handlePassword marks each field's error and enables the confirm button only when the old
 * and new passwords pass InputValidator and the confirmation equals the new one. Pressing confirm
 * runs changePwd, which repeats the empty, same-as-old and mismatch checks with toasts before
 * asking the presenter. The presenter answers through changePwdSucceed, which finishes the
 * activity with RESULT_OK, or through operationErr, which shows and logs the message.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

public class ChangePwdFragment extends BasicSettingFragment {
  @BindView(R.id.oldPwdEt)
  EditText oldPwdEt;
  @BindView(R.id.newPwdEt)
  EditText newPwdEt;
  @BindView(R.id.newPwdConfirmEt)
  EditText newPwdConfirmEt;
  @BindView(R.id.confirmBt)
  Button confirmBt;
  @BindView(R.id.tilOldPassword)
  TextInputLayout tilOldPassword;
  @BindView(R.id.tilSetPassword)
  TextInputLayout tilSetPassword;
  @BindView(R.id.tilConfirmPassword)
  TextInputLayout tilConfirmPassword;
  Unbinder unbinder;

  public static ChangePwdFragment newInstance() {
    ChangePwdFragment fragment = new ChangePwdFragment();
    Bundle bundle = new Bundle();
    // Returns a fresh fragment; no arguments are attached.
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.setting_change_pwd_fragment, null);
    // Binding comes before the watchers are added, since they are attached to the bound fields.
    unbinder = ButterKnife.bind(this, view);
    oldPwdEt.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        handlePassword();
      }
    });
    newPwdEt.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        handlePassword();
      }
    });
    newPwdConfirmEt.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        handlePassword();
      }
    });
    return view;
  }

  private void handlePassword() {
    // The watchers can run while the fields are null, before binding or after unbind, and this
    // check makes handlePassword do nothing then.
    if (oldPwdEt == null || newPwdEt == null || newPwdConfirmEt == null) {
      return;
    }
    final Editable oldPwd = oldPwdEt.getText();
    final Editable setPwd = newPwdEt.getText();
    final Editable confirmPwd = newPwdConfirmEt.getText();
    final boolean isOldPwdValid = InputValidator.isValidPassword(oldPwd);
    final boolean isSetPwdValid = InputValidator.isValidPassword(setPwd);
    // Equality counts only for a valid new password, so two matching but invalid entries still
    // leave the button disabled.
    final boolean isEquals = isSetPwdValid && TextUtils.equals(setPwd, confirmPwd);

    // 旧密码输入错误
    if (oldPwd.length() > 0) {
      // An empty field shows no error; a non-empty one shows the error for as long as it fails
      // validation.
      setOldPasswordError(!isOldPwdValid);
    } else {
      setOldPasswordError(false);
    }

    // 设置密码错误
    if (setPwd.length() > 0) {
      setSetPasswordError(!isSetPwdValid);
    } else {
      setSetPasswordError(false);
    }

    // 确认密码错误
    if (confirmPwd.length() > 0) {
      // The confirmation is flagged only once it stops being a prefix of the new password, so it
      // is not marked wrong while being typed: with new password abc123, confirm abc shows no
      // error but abd does. Full equality is checked separately through isEquals.
      boolean isConfirmPwdErr = !(setPwd.toString().startsWith(confirmPwd.toString()));
      setConfirmPasswordError(isConfirmPwdErr);
    } else {
      setConfirmPasswordError(false);
    }

    // setCompleteEnable sets the button state and also records an analytics event, so an event is
    // sent on every edit while the view is bound.
    setCompleteEnable(isOldPwdValid && isEquals);
    confirmBt.setEnabled(isOldPwdValid && isEquals);
  }

  @Override
  public String getTitleTxt() {
    return getString(R.string.setting_modify_pwd);
  }

  @Override
  public void changePwdSucceed() {
    // Reports success, then hands RESULT_OK to the activity's caller and closes the activity with
    // its exit transition.
    ToastUtils.show(R.string.setting_modify_pwd_succeed);
    StatReporter.onEvent("modifyPassword_DidSuccessModifyPassword");
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().supportFinishAfterTransition();
  }

  @Override
  public void operationErr(String msg) {
    ToastUtils.show(msg);
    // The failure message is sent as an event parameter so failures can be told apart in
    // analytics.
    EventBuilder.create()
        .setEventId("modifyPassword_DidFailModifyPassword")
        .putParam("KEY_ERROR_MSG", msg)
        .send();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound fields, which is why handlePassword and the error setters check
    // for null.
    unbinder.unbind();
  }

  @OnClick(R.id.confirmBt)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.confirmBt:
        changePwd();
        break;
      default:
        break;
    }
  }

  private void setCompleteEnable(boolean enabled) {
    if (confirmBt != null) {
      confirmBt.setEnabled(enabled);
      StatReporter.onEvent("modifyPassword_showPasswordButtonPressed");
    }
  }

  private void setOldPasswordError(boolean isError) {
    if (tilOldPassword != null) {
      if (isError) {
        // setError shows the message and turns on the error display; setErrorEnabled(false) hides
        // it along with the space it takes.
        tilOldPassword.setError(getString(R.string.common_password_error));
      } else {
        tilOldPassword.setErrorEnabled(false);
      }
    }
  }

  private void setSetPasswordError(boolean isError) {
    if (tilSetPassword != null) {
      if (isError) {
        tilSetPassword.setError(getString(R.string.common_password_error));
      } else {
        tilSetPassword.setErrorEnabled(false);
      }
    }
  }

  private void setConfirmPasswordError(boolean isError) {
    if (tilConfirmPassword != null) {
      if (isError) {
        tilConfirmPassword.setError(getString(R.string.common_confirm_password_error));
      } else {
        tilConfirmPassword.setErrorEnabled(false);
      }
    }
  }

  private void changePwd() {

    // Checked again here even though the button is normally disabled, so the page shows a toast
    // instead of sending empty values.
    if (TextUtils.isEmpty(oldPwdEt.getText()) || TextUtils.isEmpty(newPwdEt.getText()) || TextUtils.isEmpty(newPwdConfirmEt.getText())) {
      //输入框不能为空
      ToastUtils.show(R.string.pwd_empty_tips);
      return;
    }
    String oldPwd = oldPwdEt.getText().toString();
    String newPwd = newPwdEt.getText().toString();
    String newPwdConfirm = newPwdConfirmEt.getText().toString();
    // The order of these checks decides which toast shows: a new password equal to the old one is
    // reported before a confirmation mismatch.
    if (newPwd.equals(oldPwd)) {
      //新旧密码不能相同
      ToastUtils.show(R.string.old_pwd_equal_new_pwd_tips);
      return;
    }
    //新密码与密码验证输入不一致
    if (!newPwd.equals(newPwdConfirm)) {
      ToastUtils.show(R.string.pwd_not_equal_tips);
      return;
    }
    // Reached only when all three checks pass; the result arrives later through changePwdSucceed
    // or operationErr.
    presenter.changePwd(oldPwd,newPwd);
  }

  @Override
  public void logOutSucceed() {

  }

  @Override
  public void appUpdateSucceed() {

  }

  @Override
  public void clearCacheSucceed() {

  }

}
