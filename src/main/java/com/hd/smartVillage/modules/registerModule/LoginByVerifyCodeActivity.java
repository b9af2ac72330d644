/*
 * Verification-code login screen. Each phone edit validates the number, resets accountRegisted and
 * disables both buttons, and a valid number is sent to the presenter for an existence check. A
 * positive answer in accountRegisted re-enables get-code and sign-in, while accountNotRegisted and
 * checkAccountFailure show a phone error. After a code request, onCodeCountdown and
 * onCountdownFinish show the remaining time and restore the button, and isCountdown keeps get-code
 * disabled in between. Sign-in needs a registered account, a valid phone and a code that passes
 * InputValidator.isValidCode, and success is routed the same way as on the password login screen.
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
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.registerModule.presenter.LoginByVerifyCodePresenter;
import com.hd.smartVillage.modules.registerModule.view.ILoginByVerifyCodeView;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

/**
 * 验证码登录界面
 */
public class LoginByVerifyCodeActivity extends BaseActivity<LoginByVerifyCodePresenter, ILoginByVerifyCodeView> implements ILoginByVerifyCodeView {

    private TextInputLayout tilInputPhone;
    private EditText etInputPhone;
    private TextInputLayout tilInputCode;
    private EditText etInputCode;
    private Button btGetCode;
    private Button btSignIn;
    private TextView tvLoginByPassword;
    private TextView tvRegister;
    private TextView tvForgotPassword;
    /**
     * True from the first onCodeCountdown until onCountdownFinish; accountRegisted reads it so an
     * account check during the countdown cannot re-enable get-code.
     */
    private boolean isCountdown;
    /**
     * Reset on every phone edit and set true only by accountRegisted, so both buttons stay off
     * until the check for the current number answers.
     */
    private boolean accountRegisted = false;

    @Override
    protected LoginByVerifyCodePresenter initPresenter() {
        return new LoginByVerifyCodePresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.activity_login_by_verify_code, "");

        findView();

        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean phone = InputValidator.isPhoneNumber(s);
                // The error shows only from 11 characters on; shorter text clears any error.
                if (s.length() >= 11) {
                    setInputPhoneError(!phone);
                } else {
                    setInputPhoneError(false);
                }
                accountRegisted = false;
                if (phone) {
                    presenter.checkAccountIfExist(s.toString());
                }
                // Both buttons are turned off on every edit, and only the account-check callbacks
                // turn them back on.
                setGetCodeEnable(false);
                setSignInEnable(false);
            }
        });
        etInputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean code = InputValidator.isValidCode(s);
                // The registered flag is part of the rule, so a valid code typed before the
                // account check answers still leaves sign-in disabled.
                setSignInEnable(accountRegisted
                        && InputValidator.isPhoneNumber(etInputPhone.getText())
                        && code);
                if (s.length() > 0) {
                    setInputCodeError(!code);
                } else {
                    setInputCodeError(false);
                }
            }
        });

        btGetCode.setOnClickListener(this);
        btSignIn.setOnClickListener(this);
        tvLoginByPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);

    }

    private void findView() {
        tilInputPhone = (TextInputLayout) findViewById(R.id.til_input_phone);
        etInputPhone = (EditText) findViewById(R.id.et_input_phone);
        tilInputCode = (TextInputLayout) findViewById(R.id.til_input_code);
        etInputCode = (EditText) findViewById(R.id.et_input_code);
        btGetCode = (Button) findViewById(R.id.bt_get_code);
        btSignIn = (Button) findViewById(R.id.bt_sign_in);
        tvLoginByPassword = (TextView) findViewById(R.id.tv_login_by_password);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        // Tags under R.id.event_key_id name each clickable view's event for
        // EventClickUtils.trackViewClick in onClick.
        btGetCode.setTag(R.id.event_key_id, "verifyCodeLogin_getVerifyCodeButtonPressed");
        btSignIn.setTag(R.id.event_key_id, "verifyCodeLogin_loginButtonPressed");
        tvLoginByPassword.setTag(R.id.event_key_id, "verifyCodeLogin_passwordButtonPressed");
        tvRegister.setTag(R.id.event_key_id, "verifyCodeLogin_registerButtonPressed");
        tvForgotPassword.setTag(R.id.event_key_id, "verifyCodeLogin_forgetPasswordButtonPressed");
    }

    private void setGetCodeEnable(boolean enable) {
        if (btGetCode != null) {
            btGetCode.setEnabled(enable);
        }
    }

    private void setSignInEnable(boolean enable) {
        if (btSignIn != null) {
            btSignIn.setEnabled(enable);
        }
    }

    /**
     * isCountdown is set before the button is disabled. The time value is formatted into
     * R.string.common_validate_code_countdown, so for example 42 becomes the button label's
     * argument on each tick.
     */
    @Override
    public void onCodeCountdown(long time) {
        isCountdown = true;
        setGetCodeEnable(false);
        if (btGetCode != null) {
            btGetCode.setText(getString(R.string.common_validate_code_countdown, time));
        }
    }

    /**
     * Unlike the password screen, focus goes to the edit text itself; a false argument clears the
     * message with setErrorEnabled(false).
     */
    private void setInputPhoneError(boolean error) {
        if (tilInputPhone != null) {
            if (error) {
                tilInputPhone.setError(getString(R.string.common_phone_error));
            } else {
                tilInputPhone.setErrorEnabled(false);
            }
        }
        if (etInputPhone != null) {
            etInputPhone.requestFocus();
        }
    }

    private void setInputCodeError(boolean error) {
        if (tilInputCode != null) {
            if (error) {
                tilInputCode.setError(getString(R.string.common_validate_code_error));
            } else {
                tilInputCode.setErrorEnabled(false);
            }
        }

        if (etInputCode != null) {
            etInputCode.requestFocus();
        }
    }


    @Override
    public void onCountdownFinish(boolean isInitFinish) {
        if (btGetCode != null) {
            // isInitFinish chooses between the first-time label and the request-again label.
            btGetCode.setText(getString(isInitFinish ?
                    R.string.common_get_validate_code :
                    R.string.common_re_get_validate_code));
        }
        // The button is re-enabled here only for a confirmed registered phone number.
        setGetCodeEnable(accountRegisted && etInputPhone != null
                && InputValidator.isPhoneNumber(etInputPhone.getText()));
        // The flag is cleared only after enablement is decided; while it is true, accountRegisted
        // keeps get-code off.
        isCountdown = false;
    }

    /**
     * The result is false when there is no intent or when the "activity_from" extra is missing or
     * different.
     */
    private boolean isStartedFromWifiConnectingActivity() {
        return getIntent() != null && "WifiConnectActivity".equals(getIntent().getStringExtra("activity_from"));
    }

    /**
     * Branches are checked in order: a set login flag is reset and the user info screen opens;
     * otherwise a launch from WifiConnectActivity returns RESULT_OK and closes; otherwise the
     * homepage opens.
     */
    @Override
    public void newUserLoginSuccess() {
        if (LoginCache.isLoginFlag()) {
            LoginCache.setLoginFlag(false);
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (isStartedFromWifiConnectingActivity()) {
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        } else {
            HomepageActivity.actionIndexActivity(this);
        }
    }

    /**
     * The owner's house list is requested before RESULT_OK is returned and this screen closes.
     */
    @Override
    public void invalidTokenLoginSuccess() {
        presenter.getOwnerHouseList();
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public void loginError(String msg) {
        if (TextUtils.isEmpty(msg)) {

        }
    }

    @Override
    public void accountRegisted() {
        accountRegisted = true;
        // Example: a registered number confirmed mid-countdown gives !isCountdown false, so
        // get-code stays off until onCountdownFinish, while sign-in may still turn on.
        setGetCodeEnable(!isCountdown && accountRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()));
        setSignInEnable(accountRegisted && InputValidator.isPhoneNumber(etInputPhone.getText())
                && InputValidator.isValidCode(etInputCode.getText()));
    }

    @Override
    public void accountNotRegisted() {
        accountRegisted = false;
        setGetCodeEnable(false);
        setSignInEnable(false);
        // Both buttons are turned off; setInputPhoneError then sets the generic error and focus,
        // and the next line replaces the text.
        setInputPhoneError(true);
        tilInputPhone.setError(getString(R.string.login_account_not_registed_error));
    }

    /**
     * 验证账号失败
     */
    @Override
    public void checkAccountFailure(String s) {
        setInputPhoneError(true);

        // The message depends on connectivity: when connected it shows the not-registered text,
        // and when offline it shows the no-connection text; the presenter's string s is not
        // displayed.
        boolean isNetworkConnect = NetWorkStateReceiver.isNetworkConnected(getApplicationContext());
        tilInputPhone.setError(isNetworkConnect ? getString(R.string.login_account_not_registed_error)
                    : getString(R.string.login_account_no_net_connect));
    }

    @Override
    public void loginFailure(String msg) {

    }

    @Override
    protected ILoginByVerifyCodeView initView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        EventClickUtils.trackViewClick(v);
        switch (v.getId()) {
        case R.id.bt_get_code:
            if (presenter != null) {
                // When offline, no code is requested and nothing is shown.
                if (!NetworkUtils.isNetworkAvailable()) {//判断网络是否可用
                    break;
                }
                presenter.getValidateCode(etInputPhone.getText().toString());
            }
            break;
        case R.id.bt_sign_in:
            // This branch checks only that the presenter and fields exist before calling
            // loginByVerifyCode.
            if (presenter != null && etInputPhone != null && etInputCode != null) {
                presenter.loginByVerifyCode(etInputPhone.getText().toString(), etInputCode.getText().toString());
            }
            break;
        case R.id.tv_login_by_password:
            // Switching to password login closes this screen, while register and forgot-password
            // open on top of it.
            startActivity(new Intent(this, LoginByPasswordActivity.class));
            supportFinishAfterTransition();
            break;
        case R.id.tv_register:
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        case R.id.tv_forgot_password:
            startActivity(new Intent(this, FoundPasswordActivity.class));
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /**
     * The toolbar back action and the system back key both call gotoHome.
     */
    @Override
    protected void ivBack() {
        gotoHome();
    }

    @Override
    public void onBackPressed() {
        gotoHome();
    }
}
