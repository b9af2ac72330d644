/*
 * Second step of password recovery, where the user types a new password twice. Two text watchers
 * re-check both fields on every edit and enable the complete button only when the first entry
 * passes InputValidator.isValidPassword and both entries are equal. The first field is flagged
 * when its password is invalid, and the confirm field is flagged when its text is not a prefix of
 * the first. A click sends the host activity's phone number and the password to the presenter.
 * Success comes back through foundPasswordComplete, which asks the host to advance with onNext(1);
 * both paths cast getActivity() to FoundPasswordActivity, so that class must host the fragment.
 */
package com.hd.smartVillage.modules.registerModule;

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

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.registerModule.presenter.FoundPasswordTwoPresenter;
import com.hd.smartVillage.modules.registerModule.view.IFoundPasswordTwoView;
import com.hd.smartVillage.utils.InputValidator;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.SimpleTextWatcher;

public class FoundPasswordTwoFragment extends BaseFragment<FoundPasswordTwoPresenter, IFoundPasswordTwoView> implements IFoundPasswordTwoView {

    /**
     * Error-showing wrappers and fields are looked up in findView, so they are null until
     * onViewCreated runs; the setters below check for that.
     */
    private TextInputLayout tilSetPassword;
    private TextInputLayout tilConfirmPassword;
    private EditText etSetPassword;
    private EditText etConfirmPassword;
    private Button btComplete;

    public static FoundPasswordTwoFragment newInstance() {
        return new FoundPasswordTwoFragment();
    }

    @Override
    protected FoundPasswordTwoPresenter initPresenter() {
        return new FoundPasswordTwoPresenter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.fragment_found_password_two, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();

        // Both fields are empty when the view is created, so the button starts disabled and only
        // the watchers turn it on.
        setCompleteEnable(false);

        etSetPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reading the other field means both watchers apply the same completion rule,
                // whichever field changed.
                Editable ep2 = etConfirmPassword.getText();
                boolean p1 = InputValidator.isValidPassword(s);
                // The prefix test keeps a partly typed confirmation free of errors: with "abc123"
                // in the first field, "abc" in the confirm field passes, but "abd" is flagged.
                boolean p2 = s.toString().startsWith(ep2.toString());

                // Equality is on the raw text, so "abc123" against "abc123 " keeps the button
                // disabled.
                setCompleteEnable(p1 && TextUtils.equals(s, ep2));

                if (s.length() > 0) {
                    setSetPasswordError(!p1);
                    if (ep2.length() > 0) {
                        // Passing false updates the confirm field's error while leaving focus in
                        // the field being edited.
                        setConfirmPasswordError(!p2, false);
                    }
                } else {
                    // An empty first field clears its error instead of reporting an invalid
                    // password.
                    setSetPasswordError(false);
                }
            }
        });

        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Editable ep1 = etSetPassword.getText();
                boolean p1 = InputValidator.isValidPassword(ep1);
                boolean p2 = ep1.toString().startsWith(s.toString());

                setCompleteEnable(p1 && TextUtils.equals(ep1, s));
                // An empty confirm field clears its error, and focus moves to the confirm field.
                setConfirmPasswordError(s.length() > 0 && !p2, true);
            }
        });

        btComplete.setOnClickListener(this);
    }

    private void findView() {
        tilSetPassword = (TextInputLayout) findViewById(R.id.til_set_password);
        tilConfirmPassword = (TextInputLayout) findViewById(R.id.til_confirm_password);
        etSetPassword = (EditText) findViewById(R.id.et_set_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        btComplete = (Button) findViewById(R.id.bt_complete);
    }

    /**
     * The null check turns the call into a no-op before findView has run.
     */
    private void setCompleteEnable(boolean enabled) {
        if (btComplete != null) {
            btComplete.setEnabled(enabled);
        }
    }

    /**
     * Clearing uses setErrorEnabled(false) rather than an empty message; both branches end by
     * requesting focus on the first field.
     */
    private void setSetPasswordError(boolean isError) {
        if (tilSetPassword != null) {
            if (isError) {
                tilSetPassword.setError(getString(R.string.common_password_error));
            } else {
                tilSetPassword.setErrorEnabled(false);
            }
        }
        if (etSetPassword != null) {
            etSetPassword.requestFocus();
        }
    }

    /**
     * isRequestFocus lets the first field's watcher update this error without pulling focus away
     * from the first field.
     */
    private void setConfirmPasswordError(boolean isError, boolean isRequestFocus) {
        if (tilConfirmPassword != null) {
            if (isError) {
                tilConfirmPassword.setError(getString(R.string.common_confirm_password_error));
            } else {
                tilConfirmPassword.setErrorEnabled(false);
            }
        }
        if (isRequestFocus && etConfirmPassword != null) {
            etConfirmPassword.requestFocus();
        }
    }

    @Override
    protected IFoundPasswordTwoView initView() {
        return this;
    }

    @Override
    public void foundPasswordComplete() {
        ((FoundPasswordActivity) getActivity()).onNext(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_complete:
            if (presenter != null) {
                String password = etSetPassword.getText().toString();
                // Equality is checked again at click time; on a mismatch a toast is shown and
                // nothing is sent to the presenter.
                if (!TextUtils.equals(password, etConfirmPassword.getText().toString())) {
                    ToastUtils.show("两次输入的密码不一致");
                    return;
                }

                // The phone number is read from the host activity, not from any field in this
                // fragment.
                String phone = ((FoundPasswordActivity) getActivity()).getPhone();
                presenter.foundPasswordComplete(phone, password);
            }
            break;
        default:
            break;
        }
    }
}
