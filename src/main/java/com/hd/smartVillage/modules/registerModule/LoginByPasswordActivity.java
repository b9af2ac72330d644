/*
 * Password login screen. The phone and password watchers show inline errors and enable sign-in
 * only when InputValidator accepts both fields. Whenever the phone field holds a valid number, the
 * presenter is asked whether that account exists, and its answer arrives through accountRegisted,
 * accountNotRegisted or checkAccountFailure, which update the phone field's error. A network
 * listener is registered through NetWorkStateReceiver in findView and cleared in onDestroy, so
 * isNetConnect receives connectivity changes while the activity lives. After a successful login
 * the next screen depends on LoginCache's flag and on the launching intent, and both back paths go
 * to gotoHome.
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
import com.hd.smartVillage.modules.registerModule.presenter.LoginByPasswordPresenter;
import com.hd.smartVillage.modules.registerModule.view.ILoginByPasswordView;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

/**
 * 密码登录界面
 */
public class LoginByPasswordActivity extends BaseActivity<LoginByPasswordPresenter, ILoginByPasswordView> implements ILoginByPasswordView, NetWorkStateReceiver.NetStateListener {

    private TextInputLayout tilInputPhone;
    private EditText etInputPhone;
    private TextInputLayout tilInputPassword;
    private EditText etInputPassword;
    private Button btSignIn;
    private TextView tvLoginByVerifyCode;
    private TextView tvRegister;
    private TextView tvForgotPassword;
    /**
     * Result of the latest account-existence check, written by accountRegisted and
     * accountNotRegisted.
     */
    private boolean accountRegisted = false;

    @Override
    protected LoginByPasswordPresenter initPresenter() {
        return new LoginByPasswordPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView, because findView looks up its views in it.
        setCustomLayout(R.layout.activity_login_by_password, "");

        findView();

        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean phone = InputValidator.isPhoneNumber(s);
                // The phone error appears only from 11 characters on, so a half-typed number such
                // as 5 digits is not flagged; shorter text clears any error.
                if (s.length() >= 11) {
                    setInputPhoneError(!phone);
                } else {
                    setInputPhoneError(false);
                }
                if (phone) {
                    // Every edit that leaves a valid number starts a new existence check; retyping
                    // the last digit, for example, sends another request.
                    presenter.checkAccountIfExist(s.toString());

                }
                // Enablement re-reads both fields, so the phone and password watchers reach the
                // same answer.
                setSignInEnable(InputValidator.isPhoneNumber(etInputPhone.getText())
                        && InputValidator.isValidPassword(etInputPassword.getText()));

            }
        });
        etInputPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean password = InputValidator.isValidPassword(s);
                setSignInEnable(InputValidator.isPhoneNumber(etInputPhone.getText())
                        && password);
                // An empty password clears the error instead of reporting an invalid password.
                if (s.length() > 0) {
                    setInputPasswordError(!password);
                } else {
                    setInputPasswordError(false);
                }
            }
        });

        btSignIn.setOnClickListener(this);
        tvLoginByVerifyCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
    }

    private void findView() {
        // Registered through a static method of NetWorkStateReceiver; onDestroy clears it with
        // clearNetStateListener.
        NetWorkStateReceiver.setNetStateListener(this);
        tilInputPhone = (TextInputLayout) findViewById(R.id.til_input_phone);
        etInputPhone = (EditText) findViewById(R.id.et_input_phone);
        tilInputPassword = (TextInputLayout) findViewById(R.id.til_input_password);
        etInputPassword = (EditText) findViewById(R.id.et_input_password);
        btSignIn = (Button) findViewById(R.id.bt_sign_in);
        tvLoginByVerifyCode = (TextView) findViewById(R.id.tv_login_by_verify_code);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        // Tags under R.id.event_key_id give each clickable view an event name, which onClick
        // passes to EventClickUtils.trackViewClick.
        btSignIn.setTag(R.id.event_key_id, "loginPage_loginButtonPressed");
        tvLoginByVerifyCode.setTag(R.id.event_key_id, "loginPage_verifyCodeButtonPressed");
        tvRegister.setTag(R.id.event_key_id, "loginPage_resigiterButtonPressed");
        tvForgotPassword.setTag(R.id.event_key_id, "loginPage_forgetPasswordButtonPressed");
    }


    private void setSignInEnable(boolean enable) {
        if (btSignIn != null) {
            btSignIn.setEnabled(enable);
        }
    }

    /**
     * A false argument clears the message with setErrorEnabled(false); in both cases focus is
     * requested on the layout that wraps the phone field.
     */
    private void setInputPhoneError(boolean error) {
        if (tilInputPhone != null) {
            if (error) {
                tilInputPhone.setError(getString(R.string.common_phone_error));
            } else {
                tilInputPhone.setErrorEnabled(false);
            }
        }
        if (tilInputPhone != null) {
            tilInputPhone.requestFocus();
        }
    }

    private void setInputPasswordError(boolean error) {
        if (tilInputPassword != null) {
            if (error) {
                tilInputPassword.setError(getString(R.string.common_password_error));
            } else {
                tilInputPassword.setErrorEnabled(false);
            }
        }

        if (tilInputPassword != null) {
            tilInputPassword.requestFocus();
        }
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
     * The owner's house list is requested before RESULT_OK is returned to the caller and this
     * screen closes.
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
        setSignInEnable(InputValidator.isPhoneNumber(etInputPhone.getText())
                && InputValidator.isValidPassword(etInputPassword.getText()));
    }

    @Override
    public void accountNotRegisted() {
        accountRegisted = false;
        // This sets the generic phone error and focus, and the next line replaces the text with
        // the not-registered message.
        setInputPhoneError(true);
        tilInputPhone.setError(getString(R.string.login_account_not_registed_error));
        setSignInEnable(InputValidator.isPhoneNumber(etInputPhone.getText())
                && InputValidator.isValidPassword(etInputPassword.getText()));

    }

    @Override
    public void checkAccountFailure(String msg) {
        // This is the same two-step pattern: the generic error is set first and then replaced by
        // the presenter's message.
        setInputPhoneError(true);
        tilInputPhone.setError(msg);
    }

    @Override
    public void loginFailure(String msg) {

    }

    @Override
    public void onCodeCountdown(long time) {

    }

    @Override
    public void onCountdownFinish(boolean isInitFinish) {

    }

    @Override
    public void isNetConnect(boolean isConnect) {
        // On reconnect, the error is set to a space and then disabled, which removes the
        // no-network text. In both branches the final call sets the button from the current phone
        // and password fields.
        if (isConnect) {
            tilInputPhone.setError(" ");
            tilInputPhone.setErrorEnabled(false);
        } else {
            tilInputPhone.setError(getString(R.string.login_account_no_net));
            setSignInEnable(false);
        }
        setSignInEnable(InputValidator.isPhoneNumber(etInputPhone.getText())
                && InputValidator.isValidPassword(etInputPassword.getText()));
    }

    @Override
    protected ILoginByPasswordView initView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        EventClickUtils.trackViewClick(v);
        switch (v.getId()) {
        case R.id.bt_sign_in:
            // When the network is unavailable, the click ends here without calling the presenter.
            if (presenter != null && etInputPhone != null && etInputPassword != null) {
                if (!NetworkUtils.isNetworkAvailable()) {//判断网络是否可用
                    break;
                }
                presenter.loginByPassword(etInputPhone.getText().toString(), etInputPassword.getText().toString());
            }
            break;
        case R.id.tv_login_by_verify_code:
            // Switching to verification-code login closes this screen, while register and
            // forgot-password open on top of it.
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            supportFinishAfterTransition();
            break;
        case R.id.tv_register:
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        case R.id.tv_forgot_password:
            startActivity(new Intent(this, FoundPasswordActivity.class));
            break;
        default:
            // Ids not handled here go to the base class click handler.
            super.onClick(v);
            break;
        }
    }

    /**
     * The toolbar back action and the system back key both call gotoHome instead of finishing
     * normally.
     */
    @Override
    protected void ivBack() {
        gotoHome();
    }

    @Override
    public void onBackPressed() {
        gotoHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetWorkStateReceiver.clearNetStateListener();
    }
}
