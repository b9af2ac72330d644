/*
 * Shows a screen with one button that phones a fixed number. A tap reaches OnButtonClick, which
 * first records the click with EventClickUtils. It then calls at once if CALL_PHONE is already
 * granted, or requests that permission. onRequestPermissionsResult places the call later, but only
 * when the same request code comes back with its first result granted. onCreateView inflates the
 * layout through the base class's setCustomLayout and binds it with ButterKnife, and onDestroyView
 * releases that binding.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.EventClickUtils;

public class ContractPropertyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code that links the permission request to its result callback; results with any
     * other code are ignored.
     */
    private static int REQUESTCODE=100;
    Unbinder unbinder;
    @BindView(R.id.bt_call_property)
    Button btCall;


    public static ContractPropertyFragment newInstance() {
        ContractPropertyFragment fragment = new ContractPropertyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No presenter or view contract is used here, so both init hooks return null.
     */
    @Override
    protected Presenter initPresenter() {
        return null;
    }

    public ContractPropertyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = setCustomLayout(R.layout.fragment_contract_property,"");
        unbinder = ButterKnife.bind(this, view);
        // The tag under event_key_id gives this button's click event name, and it travels with the
        // view passed to EventClickUtils.trackViewClick.
        btCall.setTag(R.id.event_key_id,"contactProperty_callButtonPressed");
        return view;
    }

    @OnClick({R.id.bt_call_property})
    public void OnButtonClick(View view){
        // Tracking runs before the permission check, so every tap is recorded whether or not a
        // call actually starts.
        EventClickUtils.trackViewClick(view);
        switch (view.getId()){
            case R.id.bt_call_property:
                // When permission is missing, no call is made here; it is deferred to
                // onRequestPermissionsResult once the user answers.
                if (ContextCompat.checkSelfPermission(getHoldActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请CALL_PHONE权限
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                            REQUESTCODE);
                }else {
                    callPhone("0000-00000000");
                }

                break;
        }
    }

    public void callPhone(String phoneNUm){
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE must be granted first. The number is prefixed with the tel: scheme to form
        // the data URI.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNUm);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected BaseView initView() {
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==REQUESTCODE) {
            // grantResults can be empty when the request is interrupted, so the length check comes
            // before reading index 0.
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                callPhone("0000-00000000");
            }

        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView; unbinding here drops the fragment's reference to
        // btCall once its view is destroyed.
        unbinder.unbind();
    }
}
