/*
 * Fragment that shows whether NFC door opening can be used and starts card emulation when asked.
 * On every resume it asks the NfcPresenter whether NFC is available and enabled, then sets layout
 * visibility, the icon and the button text to match. The button either asks the presenter for an
 * NFC id or opens the NFC settings, depending on the state at click time. When showNfcUuid is
 * called with an id, the fragment has the presenter start the APDU services and shows the tip
 * layout. Every presenter call casts the inherited presenter field, so it must hold an
 * NfcPresenter.
 */
package com.hd.smartVillage.opendoor.nfc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.opendoor.R;
import com.hd.smartVillage.opendoor.nfc.presenter.NfcPresenter;
import com.hd.smartVillage.opendoor.nfc.view.NfcView;

public class NfcOpenDoorFragment extends BaseFragment implements NfcView {

    private LinearLayout nfcLayout;
    private ImageView nfcIcon;
    private Button openButton;
    private FrameLayout tipLayout;
    private TextView notSupportText;

    @Override
    protected Presenter initPresenter() {
        // createPresenter is protected, so a subclass may replace it; a replacement that is not an
        // NfcPresenter makes each cast in this class throw ClassCastException.
        return createPresenter();
    }

    @Override
    protected BaseView initView() {
        return createView();
    }

    public static NfcOpenDoorFragment newInstance() {
        NfcOpenDoorFragment fragment = new NfcOpenDoorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_nfc_open_door, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        nfcLayout = (LinearLayout) view.findViewById(R.id.ll_nfc);
        nfcIcon = (ImageView) view.findViewById(R.id.iv_nfc);
        openButton = (Button) view.findViewById(R.id.btn_nfc);
        tipLayout = (FrameLayout) view.findViewById(R.id.fl_nfc_open_door_tip);
        notSupportText = (TextView) view.findViewById(R.id.tv_not_support_nfc);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled state is checked again here rather than taken from the last
                // updateNfcState, so the button still does the right thing if NFC was toggled
                // while this screen stayed in front.
                if (((NfcPresenter) presenter).isNfcEnabled()) {
                    // 打开服务
                    ((NfcPresenter) presenter).fetchNfcId();
                } else {
                    ((NfcPresenter) presenter).openNfcSettings(getContext());
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume makes the screen show the new state after the user comes back
        // from the NFC settings.
        updateNfcState();
    }

    private void updateNfcState() {
        // An unavailable device returns early, so it skips the icon update and the support
        // analytics event.
        if (!((NfcPresenter) presenter).isNfcAvailable()) {
            // 不可用
            nfcLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
            notSupportText.setVisibility(View.VISIBLE);
            return;
        }
        if (((NfcPresenter) presenter).isNfcEnabled()) {
            // 已开启
            nfcIcon.setImageResource(R.mipmap.icon_init_nfc);
            openButton.setText(getResources().getString(R.string.init_nfc));
        } else {
            // 已关闭
            nfcIcon.setImageResource(R.mipmap.icon_open_nfc);
            openButton.setText(getResources().getString(R.string.open_nfc));
        }
        // The support event is sent on every resume where NFC is available, not once per session.
        StatReporter.onEvent("openDoor_nfcSupport");
    }

    protected NfcPresenter createPresenter() {
        return new NfcPresenter(getContext());
    }

    @Override
    public void showNfcUuid(String nfcId) {
        // 服务开启成功
        ((NfcPresenter) presenter).startApduServices(getContext(), nfcId);
        // Card emulation is started with the id before the layout switches to the tip view.
        nfcLayout.setVisibility(View.GONE);
        notSupportText.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        StatReporter.onEvent("openDoor_nfcServiceSuccess");
    }

    @Override
    public void showNfcError(String errorMsg) {
        // The error reaches analytics only; nothing is shown on screen.
        EventBuilder.create().setEventId("openDoor_nfcServiceFail")
                .putParam("KEY_ERROR_MSG", errorMsg).send();
    }

    protected NfcView createView() {
        // initView receives this fragment as its NfcView.
        return this;
    }
}
