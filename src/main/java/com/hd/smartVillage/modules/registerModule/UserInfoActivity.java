/*
 * Collects a display name and a gender after registration, then saves them through
 * presenter.saveInfo with an empty first argument. On saveInfoSuccess it opens the homepage and
 * finishes. The activity is its own TextWatcher. onTextChanged strips disallowed characters from
 * the name, and afterTextChanged enables Complete only for a non-empty name. The two gender
 * buttons swap drawables and colours and record the choice in isMale.
 */
package com.hd.smartVillage.modules.registerModule;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.registerModule.presenter.UserInfoPresenter;
import com.hd.smartVillage.modules.registerModule.view.IUserInfoView;
import com.hd.smartVillage.utils.InputValidator;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter, IUserInfoView> implements TextWatcher, IUserInfoView {
    private EditText etName;
    private Button btMale;
    private Button btFemale;
    private Button btComplete;

    /**
     * Defaults to false, so saveInfo receives false when neither gender button was tapped.
     */
    private boolean isMale;

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomLayout(R.layout.activity_user_info, "");
        findView();
        etName.addTextChangedListener(this);
        btMale.setOnClickListener(this);
        btFemale.setOnClickListener(this);
        btComplete.setOnClickListener(this);
        // Setting empty text after the watcher is attached fires afterTextChanged, so Complete
        // starts disabled.
        etName.setText("");
    }

    private void findView() {
        etName = findViewById(R.id.et_name);
        btMale = findViewById(R.id.bt_male);
        btFemale = findViewById(R.id.bt_female);
        btComplete = findViewById(R.id.bt_complete);
    }

    @Override
    public void saveInfoSuccess() {
        HomepageActivity.actionIndexActivity(this);
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_complete:
                if (presenter != null) {
                    if (btMale == null || btFemale == null) return;
                    // The first argument is always an empty string here.
                    presenter.saveInfo("", etName.getText().toString(), isMale);
                }
                break;
            case R.id.bt_male:
                if (btMale == null || btFemale == null)
                    return;
                // The tapped button gets the enabled drawable and white text, the other gets the
                // disabled drawable and hint colour; isMale follows the last tap.
                btMale.setBackgroundResource(R.drawable.shape_sex_enable_radius);
                btMale.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                btFemale.setBackgroundResource(R.drawable.shape_sex_disable_radius);
                btFemale.setTextColor(ContextCompat.getColor(this, R.color.colorHint));
                isMale = true;
                break;
            case R.id.bt_female:
                if (btMale == null || btFemale == null)
                    return;
                btFemale.setBackgroundResource(R.drawable.shape_sex_enable_radius);
                btFemale.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                btMale.setBackgroundResource(R.drawable.shape_sex_disable_radius);
                btMale.setTextColor(ContextCompat.getColor(this, R.color.colorHint));
                isMale = false;
                break;
            default:
                super.onClick(view);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // depend for bt_complete whether enable & input words fliter
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String checkEdittext = etName.getText().toString();
        String etFilter = InputValidator.replaceAll(checkEdittext, "[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");

        // setText re-enters this watcher, but the second pass finds the text already filtered and
        // stops, so there is no endless recursion.
        if (!checkEdittext.equals(etFilter)) {

            etName.setText(etFilter);
            // The cursor moves to the end because setText would otherwise reset it.
            etName.setSelection(etFilter.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (btComplete != null) {
            // Runs on the filtered text, so a name made only of removed characters leaves Complete
            // disabled.
            boolean enabled = !TextUtils.isEmpty(etName.getText());
            btComplete.setEnabled(enabled);
        }
    }

    @Override
    protected IUserInfoView initView() {
        return this;
    }
}
