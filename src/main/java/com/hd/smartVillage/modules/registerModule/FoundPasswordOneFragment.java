/*
 * Handles step one of password recovery: the user enters a phone number, the presenter checks
 * whether that account exists, and only then can a verification code be requested and the next
 * step taken. Every phone edit turns both buttons off. A valid phone starts a server check, which
 * answers through accountRegisted, accountNotRegisted or checkAccountFailure and decides whether
 * the buttons come back. The countdown callbacks keep the get-code button off until the timer
 * ends. A successful next step hands the phone to FoundPasswordActivity and moves it to page two.
 */
package com.hd.smartVillage.modules.registerModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.registerModule.presenter.FoundPasswordOnePresenter;
import com.hd.smartVillage.modules.registerModule.view.IFoundPasswordOneView;
import com.hd.smartVillage.receiver.NetWorkStateReceiver;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.widget.SimpleTextWatcher;

/**
 * 找回密码第一步
 */

public class FoundPasswordOneFragment extends BaseFragment<FoundPasswordOnePresenter, IFoundPasswordOneView> implements IFoundPasswordOneView {

    private TextInputLayout tilInputPhone, tilInputCode;         // 输入框
    private EditText etInputPhone, etInputCode;         // 输入框
    private Button btGetCode, btNext;                   // 按钮
    private boolean isCountdown;                        // 验证码是否处于倒计时状态
    /**
     * Set to true only by accountRegisted and back to false by accountNotRegisted or by a new
     * phone edit.
     */
    private boolean accountRegisted = false;            // 账号是否已注册

    /**
     * 创建并返回FoundPasswordOneFragment实例
     *
     * @return FoundPasswordOneFragment
     */
    public static FoundPasswordOneFragment newInstance() {
        return new FoundPasswordOneFragment();
    }

    @Override
    protected FoundPasswordOnePresenter initPresenter() {
        return new FoundPasswordOnePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.fragment_found_password_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findView();
        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                boolean isPhone = InputValidator.isPhoneNumber(text);
                accountRegisted = false;
                // 有输入
                if (text.length() >= 11) {
                    setInputPhoneError(!isPhone);
                } else {
                    setInputPhoneError(false);
                }

                // 电话格式对时检查账号是否注册
                if (isPhone) {
                    // Every edit that yields a valid phone starts a new check, so retyping the
                    // same number queries again.
                    presenter.checkAccountIfExist(text.toString());
                }

                // Both buttons go off on every phone edit; only the accountRegisted callback turns
                // them back on.
                setGetCodeEnable(false);
                setNextEnable(false);
            }
        });

        etInputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                boolean isCode = InputValidator.isValidCode(text);

                // Next is enabled only when the account is registered, the phone field holds a
                // phone number and the code is valid.
                setNextEnable(accountRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()) && isCode);

                // 有输入
                if (text.length() > 0) {
                    setInputCodeError(!isCode);
                } else {
                    setInputCodeError(false);
                }
            }
        });

        btGetCode.setOnClickListener(this);
        btNext.setOnClickListener(this);

        // setText runs the watchers once, so the screen starts with both buttons off and no errors
        // shown. The code field is cleared first so that the phone field, whose error setter
        // requests focus last, ends up focused.
        etInputCode.setText("");
        etInputPhone.setText("");
    }

    /**
     * 找到所有控件
     */
    private void findView() {
        tilInputPhone = (TextInputLayout) findViewById(R.id.til_input_phone);
        tilInputCode = (TextInputLayout) findViewById(R.id.til_input_code);

        etInputPhone = (EditText) findViewById(R.id.et_input_phone);
        etInputCode = (EditText) findViewById(R.id.et_input_code);

        btGetCode = (Button) findViewById(R.id.bt_get_code);
        btNext = (Button) findViewById(R.id.bt_next);

        // The tags store event names under event_key_id for click tracking.
        btGetCode.setTag(R.id.event_key_id, "forgetPassword_getVerifyCodeButtonPressed");
        btNext.setTag(R.id.event_key_id, "forgetPassword_nextButtonPressed");
    }

    /**
     * 设置获取验证码按钮是否可用
     *
     * @param isEnable 是否enable
     */
    private void setGetCodeEnable(boolean isEnable) {
        if (btGetCode != null) {
            btGetCode.setEnabled(isEnable);
        }
    }

    /**
     * 电话输入框是否显示格式错误
     *
     * @param error is error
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
            // Showing or clearing the error also moves focus to the phone field.
            etInputPhone.requestFocus();
        }
    }

    /**
     * 验证码输入框是否显示格式错误
     *
     * @param error is error
     */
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

    /**
     * 设置下一步按钮是否可用
     *
     * @param inEnable 是否可用
     */
    private void setNextEnable(boolean inEnable) {
        if (btNext != null) {
            btNext.setEnabled(inEnable);
        }
    }

    @Override
    public void onCodeCountdown(long seconds) {
        // While isCountdown is true, accountRegisted cannot re-enable the get-code button.
        isCountdown = true;
        setGetCodeEnable(false);

        if (btGetCode != null) {
            btGetCode.setText(getString(R.string.common_validate_code_countdown, seconds));
        }
    }

    @Override
    public void onCountdownFinish(boolean firstTime) {
        if (btGetCode != null) {
            // firstTime selects the get-code label; otherwise the re-get label is shown after an
            // earlier countdown.
            btGetCode.setText(getString(firstTime ? R.string.common_get_validate_code : R.string.common_re_get_validate_code));
        }

        setGetCodeEnable(accountRegisted && etInputPhone != null && InputValidator.isPhoneNumber(etInputPhone.getText()));
        isCountdown = false;
    }

    @Override
    public void loginError(String message) {

    }

    @Override
    public void loginFailure(String message) {

    }

    @Override
    public void newUserLoginSuccess() {

    }

    @Override
    public void invalidTokenLoginSuccess() {

    }

    /**
     * The phone is stored on the activity before the page advances, because onNext only switches
     * pages; the casts assume the host activity is FoundPasswordActivity.
     */
    @Override
    public void onNextStep(String phone) {
        ((FoundPasswordActivity) getActivity()).setPhone(phone);
        ((FoundPasswordActivity) getActivity()).onNext(FoundPasswordActivity.FOUND_PASSWORD_ONE);
    }

    @Override
    public void accountRegisted() {
        // Get-code is enabled only when no countdown is running and the field still holds a phone
        // number.
        accountRegisted = true;
        // 检查验证码倒计时是否结束，修改按钮状态
        setGetCodeEnable(!isCountdown && accountRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()));

        // 允许跳转下一步需满足条件：1,账号已注册；2，账号格式正确；3，验证码格式正确
        setNextEnable(accountRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()) && InputValidator.isValidCode(etInputCode.getText()));
    }

    @Override
    public void accountNotRegisted() {
        accountRegisted = false;
        setGetCodeEnable(false);
        setNextEnable(false);

        // This first shows the generic phone error and focuses the field, then the message is
        // replaced with the not-registered text.
        setInputPhoneError(true);
        tilInputPhone.setError(getString(R.string.login_account_not_registed_error));
    }

    @Override
    public void checkAccountFailure(String errorMessage) {
        // 更新UI
        setInputPhoneError(true);

        // The message depends on connectivity: with a connection it shows the not-registered text,
        // and without one it shows the no-network text.
        tilInputPhone.setError(getString(NetWorkStateReceiver.isNetworkConnected(getActivity().getApplicationContext())
                ? R.string.login_account_not_registed_error
                : R.string.login_account_no_net_connect));
    }

    @Override
    public void onClick(View view) {
        // Each click is tracked before it is dispatched by view id.
        EventClickUtils.trackViewClick(view);
        switch (view.getId()) {
            case R.id.bt_get_code:
                // 获取验证码点击事件
                if (presenter != null && etInputPhone != null) {
                    presenter.getValidateCode(etInputPhone.getText().toString());
                }
                break;

            case R.id.bt_next:
                // 下一步点击事件
                if (presenter != null && etInputPhone != null && etInputCode != null) {
                    // The presenter receives the raw text; the only gate here is whether the
                    // button is enabled.
                    presenter.foundPasswordNext(etInputPhone.getText().toString(), etInputCode.getText().toString());
                }
                break;
        }
    }

    @Override
    protected IFoundPasswordOneView initView() {
        return this;
    }

}
