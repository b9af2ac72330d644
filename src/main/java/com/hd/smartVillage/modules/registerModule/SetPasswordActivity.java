/*
 * Collects a new password for the phone passed in "EXTRA_PHONE" and sends it through
 * presenter.setPassword. On success it logs in with that phone and password and moves to
 * UserInfoActivity; any login failure, or a missing phone, leads to LoginByPasswordActivity. Both
 * watchers apply the same enable rule: the password is valid and both fields are equal. The
 * confirm field is flagged only when its text stops being a prefix of the password. The account
 * and countdown callbacks of the shared view interface do nothing here.
 */
package com.hd.smartVillage.modules.registerModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.registerModule.presenter.SetPasswordPresenter;
import com.hd.smartVillage.modules.registerModule.view.ISetPasswordView;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.widget.SimpleTextWatcher;

public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter,ISetPasswordView> implements ISetPasswordView {
    private TextInputLayout tilSetPassword;
    private EditText etSetPassword;
    private TextInputLayout tilConfirmPassword;
    private EditText etConfirmPassword;
    private Button btRegister;

    @Override
    protected SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCustomLayout(R.layout.activity_set_password,"");

        findView();

        etSetPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etConfirmPassword.getText();
                boolean isPasswordValid = InputValidator.isValidPassword(s);
                // Prefix check for the confirm error. With password "abc123", confirm "abc" shows
                // no error, but "abd" does.
                boolean isConfirmPasswordStartWith = s.toString().startsWith(editable.toString());
                // TextUtils.equals compares the text contents of both Editables.
                setRegisterEnable(isPasswordValid && TextUtils.equals(s,editable));

                if(s.length() > 0){
                    setSetPasswordError(!isPasswordValid);
                    if(editable.length() > 0){
                        // Passes false so that typing in the password field does not move focus to
                        // the confirm field.
                        setConfirmPasswordError(!isConfirmPasswordStartWith,false);
                    }
                }
                else {
                    // Clearing the password clears only its own error; any confirm error is left
                    // as it was.
                    setSetPasswordError(false);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etSetPassword.getText();
                boolean isPasswordValid = InputValidator.isValidPassword(editable);
                // Same prefix rule as above, evaluated from the confirm side.
                boolean isPasswordStartWith = editable.toString().startsWith(s.toString());
                setRegisterEnable(isPasswordValid && TextUtils.equals(editable,s));

                if(s.length() > 0){
                    // Focus is kept on the confirm field while it is edited.
                    setConfirmPasswordError(!isPasswordStartWith,true);
                }
                else{
                    setConfirmPasswordError(false,true);
                }
            }
        });

        btRegister.setOnClickListener(this);
    }

    private void findView(){
        tilSetPassword = findViewById(R.id.til_set_password);
        etSetPassword = findViewById(R.id.et_set_password);
        tilConfirmPassword = findViewById(R.id.til_confirm_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        btRegister = findViewById(R.id.bt_register);
    }

    private void setRegisterEnable(boolean enable){
            if(btRegister != null){
                btRegister.setEnabled(enable);
            }
    }

    private void setSetPasswordError(boolean isError){
        if(tilSetPassword != null) {
            if(isError){
                tilSetPassword.setError(getString(R.string.common_password_error));
            }else {
                tilSetPassword.setErrorEnabled(false);
            }
        }
        // Focus always returns to the password field, even when the error is cleared.
        if(etSetPassword != null)
            etSetPassword.requestFocus();
    }

    private void setConfirmPasswordError(boolean isError, boolean isRequestFocus){
        if(tilConfirmPassword != null) {
            if(isError){
                tilConfirmPassword.setError(getString(R.string.common_confirm_password_error));
            }else {
                tilConfirmPassword.setErrorEnabled(false);
            }
        }
        if(isRequestFocus && etConfirmPassword != null)
            etConfirmPassword.requestFocus();
    }

    @Override
    public void accountNotRegisted() {
        // do nothing
    }

    @Override
    public void accountRegisted() {
        // do nothing
    }

    @Override
    public void checkAccountFailure(String message) {
        // do nothing
    }

    @Override
    public void onCodeCountdown(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onCountdownFinish(boolean isFirst) {
        // do nothing
    }

    @Override
    public void setPasswordSuccess() {
        // A missing or empty phone skips auto-login and sends the user to the password login
        // screen instead.
        String phone = getIntent().getStringExtra("EXTRA_PHONE");
        if(!TextUtils.isEmpty(phone)) {
            String password = etSetPassword.getText().toString();
            // The result comes back through newUserLoginSuccess, invalidTokenLoginSuccess,
            // loginFailure or loginError.
            presenter.loginByPassword(phone, password);
        }else {
            startActivity(new Intent(SetPasswordActivity.this, LoginByPasswordActivity.class));
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_register:
                if(presenter == null)
                    return;
                String setPassword = etSetPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Equality is checked again at click time, and a mismatch only shows a toast. The
                // phone extra is passed as read, which is null when absent.
                if(TextUtils.equals(setPassword,confirmPassword))
                    presenter.setPassword(getIntent().getStringExtra("EXTRA_PHONE"),setPassword);
                else
                    ToastUtils.show(getString(R.string.common_confirm_password_error));
                break;
            default:
                super.onClick(view);
        }
    }

    private void loginSuccess(){
        // Sets the LoginCache login flag to false before opening the profile screen.
        LoginCache.setLoginFlag(false);
        startActivity(new Intent(SetPasswordActivity.this, UserInfoActivity.class));
        supportFinishAfterTransition();
    }

    /**
     * Both success callbacks share loginSuccess.
     */
    @Override
    public void newUserLoginSuccess() {
        loginSuccess();
    }

    @Override
    public void invalidTokenLoginSuccess() {
        loginSuccess();
    }

    @Override
    public void loginFailure(String message) {
        // The message is discarded and the loginError path is taken.
        loginError("");
    }

    @Override
    public void loginError(String message) {
        startActivity(new Intent(SetPasswordActivity.this, LoginByPasswordActivity.class));
        supportFinishAfterTransition();
    }

    @Override
    protected ISetPasswordView initView() {
        return this;
    }
}
