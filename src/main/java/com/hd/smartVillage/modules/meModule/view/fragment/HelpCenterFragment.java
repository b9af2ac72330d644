/*
 * Lists three help entries and routes a tap on each one. The contact-property entry first checks
 * for a current house; the other two open guide fragments. onCreateView builds the layout through
 * setCustomLayout, binds the three rows with ButterKnife and tags each row with a click-tracking
 * key. onclickItem then logs the tap and picks the destination. The Unbinder from onCreateView is
 * released in onDestroyView, so the row fields are valid only between those two calls.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.utils.EventClickUtils;
import com.hd.smartVillage.utils.ToastUtils;

public class HelpCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and released in onDestroyView; it owns the row bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_contract_property)
    RelativeLayout rlContractProperty;
    @BindView(R.id.rl_identify_id)
    RelativeLayout rlIdentifyId;
    @BindView(R.id.rl_update_password)
    RelativeLayout rlUpdatePassword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = setCustomLayout(R.layout.fragment_help_center, getString(R.string.help_center));

        // Binding must come before the setTag calls below, which read the bound row fields.
        unbinder = ButterKnife.bind(this, view);

        // Each row stores an event key under R.id.event_key_id; onclickItem passes the clicked row
        // to EventClickUtils.trackViewClick.
        rlContractProperty.setTag(R.id.event_key_id,"helpCenter_callPropertyDidPressed");
        rlIdentifyId.setTag(R.id.event_key_id,"helpCenter_verifyIdentifyDidPressed");
        rlUpdatePassword.setTag(R.id.event_key_id,"helpCenter_modifyPasswordDidPressed");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected Presenter initPresenter() {
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }


    public static HelpCenterFragment newInstance() {
        HelpCenterFragment fragment = new HelpCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @OnClick({R.id.rl_contract_property, R.id.rl_identify_id, R.id.rl_update_password})
    public void onclickItem(View view) {
        EventClickUtils.trackViewClick(view);
        // Stays null for the contact-property row, so that branch navigates through the router
        // instead of adding a fragment.
        BaseFragment targetFragment = null;
        switch (view.getId()) {
            case R.id.rl_contract_property:
                // Without a current house, the user gets a no-authority toast and is sent to
                // authorization with false; otherwise the contact-property screen opens.
                if (HouseCache.getCurrentHouse() == null) {
                    ToastUtils.showToast(R.string.no_authority_tips);
                    RouterManager.getInstance().navigateToAuthorization(false);
                } else {
                    RouterManager.getInstance().navigateToContactProperty();
                }

                break;
            case R.id.rl_identify_id:
                targetFragment = GuideIdentifyFragment.newInstance();
                break;
            case R.id.rl_update_password:
                targetFragment = GuideUpdatePasswordFragment.newInstance();
                break;

        }
        // Any other id leaves targetFragment null, so only the tracking call has an effect.
        if (targetFragment != null) {
            addFragment(targetFragment);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the row fields and their listeners; a second unbind would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
