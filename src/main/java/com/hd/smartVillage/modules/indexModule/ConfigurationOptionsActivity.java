/*
 * Lets the user view and change the server address the app talks to: protocol, host, API port, H5
 * port and a debug-or-production switch. On start, getConfig reads the stored preferences and
 * fills the form, falling back to fixed defaults when no URL is stored. Commit rebuilds both base
 * URLs from the form and writes them, with the debug flag, through ConfigPrefsWriter. It then asks
 * ApiClient2 to refresh its services and shows a confirmation toast.
 */
package com.hd.smartVillage.modules.indexModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseEmptyActivity;
import com.hd.smartVillage.global.ConfigPrefsWriter;
import com.hd.smartVillage.restful.config.ConfigPreferences;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.utils.ToastUtils;

public class ConfigurationOptionsActivity extends BaseEmptyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.et_h5port)
    EditText etH5Port;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    /**
     * Label text of the environment radio button that was checked at the last commit.
     */
    private String protocol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_option);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.setting_configuration_options));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getConfig();

    }

    /**
     * 获取到当前系统的配置
     */
    private void getConfig() {
        ConfigPreferences preferences = new ConfigPreferences(getApplicationContext());

        // A stored debug flag checks the test button; otherwise the dev button is checked.
        if (preferences.isDebug()) {
            rg2.check(R.id.test);
        } else {
            rg2.check(R.id.dev);
        }

        String baseUrl = preferences.getBaseUrl();
        String baseH5Url = preferences.getBaseH5Url();
        if (baseUrl != null) {
            String[] split = baseUrl.split(":");
            String protocol = split[0];
            String ip = split[1];
            String port = split[2];

            if (protocol.equalsIgnoreCase("http")) {
                rg1.check(R.id.http);
            } else if (protocol.equalsIgnoreCase("https")) {
                rg1.check(R.id.https);
            }

            String replace = ip.replace('/', ' ');

            etIp.setText(replace.trim());

            String replace1 = port.replace('/', ' ');
            etPort.setText(replace1.trim());

        } else {
            rg1.check(R.id.https);
            etIp.setText("203.0.113.10");
            etPort.setText("443");
        }

        if (baseH5Url != null) {
            String replace2 = baseH5Url.replace('/', ' ');
            etH5Port.setText(replace2.split(":")[2].trim());
        } else {
            etH5Port.setText("1443");
        }
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        String ip = etIp.getText().toString().trim();
        String port22 = etPort.getText().toString().trim();
        String h5Port = etH5Port.getText().toString().trim();

        // An empty field ends the commit silently, with nothing saved or refreshed.
        if (ip == null || "".equals(ip)) return;
        if (port22 == null || "".equals(port22)) return;
        if (h5Port == null || "".equals(h5Port)) return;

        RadioButton radioButton = (RadioButton) findViewById(rg1.getCheckedRadioButtonId());
        String protocol1 = radioButton.getText().toString().trim();

        RadioButton radioButton1 = (RadioButton) findViewById(rg2.getCheckedRadioButtonId());
         protocol3 = radioButton1.getText().toString().trim();


        String baseUrl = protocol1 + "://" + ip + ":" + port22;
        String baseH5Url = protocol1 + "://" + ip + ":" + h5Port;
        Log.e("Config", baseUrl);
        Log.e("Config", baseH5Url);

        // Only the label "调试" turns debug on; any other label, including "生产", leaves it false.
        boolean isDebug = false;
        if (protocol3.equals("调试")){
            isDebug = true;
        }else if (protocol3.equals("生产")){
            isDebug = false;
        }

        // The new values are stored before ApiClient2 refreshes its services.
        setConfig(isDebug, baseUrl, baseH5Url);
        ApiClient2.getInstance().refreshServices();
        ToastUtils.show("切换成功");
    }

    //base_url
    private void setConfig(boolean isDebug, String baseUrl, String baseH5Url) {
        new ConfigPrefsWriter(getApplicationContext(), isDebug, baseUrl, baseH5Url).save();
    }
}
