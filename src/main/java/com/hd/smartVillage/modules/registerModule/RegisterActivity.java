/*
 * Runs the phone-registration screen. Each phone edit asks the presenter whether the account
 * exists. Its callbacks (accountRegisted, accountNotRegisted, checkAccountFailure) set
 * accountNotRegisted and the field errors. The countdown callbacks drive isCountdown. Get-code is
 * enabled only when the flag is set, the phone is valid and no countdown runs. Register also needs
 * a valid code. A successful registration passes the phone to SetPasswordActivity as
 * "EXTRA_PHONE".
 */
package com.hd.smartVillage.modules.registerModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.modules.indexModule.CommonH5Activity;
import com.hd.smartVillage.modules.registerModule.presenter.RegisterPresenter;
import com.hd.smartVillage.modules.registerModule.view.IRegisterView;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.NetworkUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

public class RegisterActivity extends BaseActivity<RegisterPresenter, IRegisterView> implements IRegisterView {
    private TextInputLayout tilInputPhone;
    private EditText etInputPhone;
    private TextInputLayout tilInputCode;
    private EditText etInputCode;
    private Button btGetCode;
    private Button btRegister;
    private TextView tvAgreement;
    /**
     * Set true only by the presenter's account-exists callbacks and cleared on each phone edit; it
     * gates both buttons, so a stale true would let an already registered phone request a code.
     */
    private boolean accountNotRegisted = false;
    /**
     * True from the first countdown tick until onCountdownFinish. accountNotRegisted reads it so
     * that an account-check answer arriving mid-countdown does not re-enable get-code.
     */
    private boolean isCountdown;

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before findView, because every view below is looked up in this layout.
        setCustomLayout(R.layout.activity_register, "");

        findView();

        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                boolean isPhoneValid = InputValidator.isPhoneNumber(s);
                // The format error appears only once at least 11 characters are typed. For
                // example, "138" shows no error, while an 11-character string failing
                // isPhoneNumber does.
                if (s.length() >= 11) setInputPhoneError(!isPhoneValid);
                else setInputPhoneError(false);

                // Only a valid number is checked, and the answer comes back later through
                // accountRegisted, accountNotRegisted or checkAccountFailure.
                if(isPhoneValid)
                    presenter.checkAccountIfExist(s.toString());

                // Both buttons stay disabled after any phone edit until accountNotRegisted
                // re-enables them for the current number.
                accountNotRegisted = false;
                setGetCodeEnable(false);
                setRegisterEnable(false);
            }
        });

        etInputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean validCode = InputValidator.isValidCode(s);
                // Register needs all three: the account-free flag, a valid phone and a valid code.
                setRegisterEnable(accountNotRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()) && validCode);

                // An empty code clears the error rather than flagging it.
                if (s.length() > 0) setInputCodeError(!validCode);
                else setInputCodeError(false);
            }
        });

        btGetCode.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    private  void findView(){
        tilInputPhone = findViewById(R.id.til_input_phone);
        etInputPhone = findViewById(R.id.et_input_phone);
        tilInputCode = findViewById(R.id.til_input_code);
        etInputCode = findViewById(R.id.et_input_code);
        btGetCode = findViewById(R.id.bt_get_code);
        btRegister = findViewById(R.id.bt_register);
        tvAgreement = findViewById(R.id.tv_agreement);
        // Each clickable view carries an event key under R.id.event_key_id, and onClick passes the
        // clicked view to EventClickUtils.trackViewClick.
        btGetCode.setTag(R.id.event_key_id,"register_getVerifyCodeButtonPressed");
        btRegister.setTag(R.id.event_key_id,"register_completionPersonInfoButtonPressed");
        tvAgreement.setTag(R.id.event_key_id,"register_protocolButtonPressed");
    }

    /**
     * The null checks let presenter callbacks arrive before findView has assigned the buttons.
     */
    private void setGetCodeEnable(boolean enable) {
        if (btGetCode != null) btGetCode.setEnabled(enable);
    }

    private void setRegisterEnable(boolean enable) {
        if (btRegister != null) btRegister.setEnabled(enable);
    }

    /**
     * Focus moves to the phone field in both branches, whether the error is set or cleared.
     */
    private void setInputPhoneError(boolean isError) {
        if (tilInputPhone != null) {
            if (isError) {
                tilInputPhone.setError(getString(R.string.common_phone_error));
            } else {
                // setErrorEnabled(false) hides the TextInputLayout error text instead of setting
                // an empty message.
                tilInputPhone.setErrorEnabled(false);
            }
        }
        if (etInputPhone != null) etInputPhone.requestFocus();
    }

    /**
     * The code watcher calls this on every edit, so focus is pulled back to the code field each
     * time.
     */
    private void setInputCodeError(boolean isError) {
        if (tilInputCode != null) {
            if (isError) {
                tilInputCode.setError(getString(R.string.common_validate_code_error));
            } else {
                tilInputCode.setErrorEnabled(false);
            }
        }
        if (etInputCode != null) etInputCode.requestFocus();
    }

    @Override
    public void onCodeCountdown(long millisUntilFinished) {
        // Get-code stays disabled while ticking, and its label shows the remaining value formatted
        // by the countdown string resource.
        isCountdown = true;
        setGetCodeEnable(false);
        if (btGetCode != null)
            btGetCode.setText(getString(R.string.common_validate_code_countdown, millisUntilFinished));
    }

    @Override
    public void onCountdownFinish(boolean isFirst) {
        if (btGetCode != null) {
            // isFirst picks the initial "get code" label; otherwise the "get again" label is
            // shown.
            btGetCode.setText(isFirst ? getString(R.string.common_get_validate_code) : getString(R.string.common_re_get_validate_code));
        }
        setGetCodeEnable(true);
        isCountdown = false;
    }

    @Override
    public void registerSuccess(String phone) {
        // SetPasswordActivity reads this "EXTRA_PHONE" extra both to set the password and to log
        // in afterwards.
        startActivity(new Intent(RegisterActivity.this, SetPasswordActivity.class).putExtra("EXTRA_PHONE", phone));
    }

    @Override
    public void accountRegisted() {
        accountNotRegisted = false;
        setGetCodeEnable(false);
        setRegisterEnable(false);
        // setInputPhoneError sets the generic format message and focus; the next line then
        // replaces the message with the already-registered text.
        setInputPhoneError(true);
        tilInputPhone.setError(getString(R.string.login_account_registed_error));
    }

    @Override
    public void accountNotRegisted() {
        accountNotRegisted = true;
        // If this answer arrives while a countdown runs, get-code stays disabled until
        // onCountdownFinish enables it.
        setGetCodeEnable(!isCountdown && accountNotRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()));
        setRegisterEnable(accountNotRegisted && InputValidator.isPhoneNumber(etInputPhone.getText()) && InputValidator.isValidCode(etInputCode.getText()));
    }

    @Override
    public void checkAccountFailure(String message) {
        // Leaves the flag and buttons alone; the phone edit that started the check already
        // disabled both buttons.
        setInputPhoneError(true);
        tilInputPhone.setError(message);
    }

    @Override
    public void onClick(View view) {
        EventClickUtils.trackViewClick(view);
        switch (view.getId()) {
            case R.id.bt_get_code:
                if (presenter != null)
                    presenter.getValidateCode(etInputPhone.getText().toString());
                break;
            case R.id.bt_register:
                // Without a connection the click is tracked but nothing is sent.
                if (presenter != null && NetworkUtils.isConnected())
                    presenter.registerUser(etInputPhone.getText().toString(),etInputCode.getText().toString());
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, CommonH5Activity.class);
                // The agreement page URL is the API base URL plus a fixed page path, opened in
                // CommonH5Activity.
                String userAgreementUrl = ApiUrls.getBaseUrl() + "parkingPayment.html#/SmartVillageProtocal";
                intent.putExtra("EXTRA_URL",userAgreementUrl);
                intent.putExtra(CommonH5Activity.class.getSimpleName(), false);
                startActivity(intent);
                break;
             // Ids not handled here fall through to BaseActivity's click handling.
             default:
                 super.onClick(view);
        }
    }

    @Override
    protected void ivBack() {
        // Back finishes with the activity's exit transition.
        supportFinishAfterTransition();
    }

    @Override
    protected IRegisterView initView() {
        return this;
    }
}
