/*
 * Shows a static identity-authentication guide screen. onCreateView passes the guide image layout
 * and the localized title to setCustomLayout and returns its root view, with no presenter, no view
 * contract and no click handling of its own.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;

public class GuideIdentifyFragment extends BaseFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title string goes along with the layout; the returned view is the fragment's whole
        // content.
        View rootView = setCustomLayout(R.layout.fragment_guide_identify_img, getString(R.string.identity_authentication));
        return rootView;
    }

    @Override
    protected Presenter initPresenter() {
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }


    /**
     * Attaches an empty Bundle so getArguments returns non-null in onCreate.
     */
    public static GuideIdentifyFragment newInstance() {
        GuideIdentifyFragment fragment = new GuideIdentifyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
