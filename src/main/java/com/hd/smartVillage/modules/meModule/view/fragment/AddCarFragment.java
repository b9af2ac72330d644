/*
 * Lets the user add a car by typing a plate number into eight one-character EditText boxes, driven
 * by a PlateInputKeyboard shown in a KeyboardView. The views are bound in onCreateView, and the
 * keyboard is built over those boxes in onViewCreated. After that, a click or touch on a box
 * resets the keyboard and opens it on that box. The title bar's "more" action checks the plate
 * with the keyboard and sends an InsertCarRequest through CarPresenter. When addCarCallback comes
 * back, the fragment shows success and navigates back. The fragment is also its own IMyCarView, so
 * the presenter calls back into it.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.interfaces.IMyCarView;
import com.hd.smartVillage.modules.meModule.presenter.CarPresenter;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.PlateInputKeyboard;

import java.util.List;

public class AddCarFragment extends BaseFragment<CarPresenter, IMyCarView> implements IMyCarView {
    @BindView(R.id.ll_car_license) LinearLayout boxesContainer;
    @BindView(R.id.et_car_license_inputbox1) EditText etBox1;
    @BindView(R.id.et_car_license_inputbox2) EditText etBox2;
    @BindView(R.id.et_car_license_inputbox3) EditText etBox3;
    @BindView(R.id.et_car_license_inputbox4) EditText etBox4;
    @BindView(R.id.et_car_license_inputbox5) EditText etBox5;
    @BindView(R.id.et_car_license_inputbox6) EditText etBox6;
    @BindView(R.id.et_car_license_inputbox7) EditText etBox7;
    /**
     * The eighth box has its own background rule, set in onViewCreated.
     */
    @BindView(R.id.et_car_license_inputbox8) EditText etBox8;
    @BindView(R.id.keyboard_view) KeyboardView keyboardView;
    /**
     * Stays null until onViewCreated, yet initContractKeyboard and tvMore use it without a check,
     * so they depend on onViewCreated having run first.
     */
    PlateInputKeyboard keyboard;
    /**
     * Set in onCreateView and released in onDestroyView; a second unbind of the same binding
     * throws.
     */
    Unbinder unbinder;

    public static AddCarFragment newInstance() {
        AddCarFragment fragment = new AddCarFragment();
        Bundle args = new Bundle();
        // An empty bundle is attached so that getArguments on this fragment returns a bundle
        // rather than null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view returned here is the view that bind searches for every bound id, so the
        // layout must contain all ten of them.
        View view = setCustomLayout(R.layout.fragment_car_add, getString(R.string.add_car));
        setCustomTvMore(getString(R.string.confirm_extra));
        // Binding has to happen before onViewCreated, because the PlateInputKeyboard constructor
        // reads the bound boxes and container.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected CarPresenter initPresenter() {
        return new CarPresenter();
    }

    @Override
    protected IMyCarView initView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({
            R.id.et_car_license_inputbox1, R.id.et_car_license_inputbox2,
            R.id.et_car_license_inputbox3, R.id.et_car_license_inputbox4,
            R.id.et_car_license_inputbox5, R.id.et_car_license_inputbox6,
            R.id.et_car_license_inputbox7, R.id.et_car_license_inputbox8,
    })
    public void palteNumClick(View view) {
        super.onClick(view);
        initContractKeyboard(view);
    }

    @OnTouch({
            R.id.ll_car_license,
            R.id.et_car_license_inputbox1, R.id.et_car_license_inputbox2,
            R.id.et_car_license_inputbox3, R.id.et_car_license_inputbox4,
            R.id.et_car_license_inputbox5, R.id.et_car_license_inputbox6,
            R.id.et_car_license_inputbox7, R.id.et_car_license_inputbox8
    })
    public boolean plateNumOnTouch(View view) {
        initContractKeyboard(view);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and still
        // produces the click that palteNumClick handles.
        return false;
    }

    /**
     * Maps a view id to its box; every box case calls reset and then open on that box. The
     * container id only resets and opens nothing, and any other id does nothing.
     */
    private void initContractKeyboard(View view) {
        EditText editText;
        switch (view.getId()) {
            case R.id.et_car_license_inputbox1:
                editText = etBox1;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox2:
                editText = etBox2;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox3:
                editText = etBox3;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox4:
                editText = etBox4;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox5:
                editText = etBox5;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox6:
                editText = etBox6;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox7:
                editText = etBox7;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.et_car_license_inputbox8:
                editText = etBox8;
                keyboard.reset();
                keyboard.open(editText);
                break;
            case R.id.ll_car_license:
                keyboard.reset();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The boxes are passed in order 1 to 8, and the keyboard receives them in that order.
        keyboard = new PlateInputKeyboard(keyboardView, boxesContainer, getHoldActivity(), new EditText[]{
                etBox1, etBox2, etBox3, etBox4, etBox5, etBox6, etBox7, etBox8
        });

        // While box 8 holds text it gets the border selector; when it is empty it gets the
        // clean-energy background. For example, typing one character switches the background and
        // deleting it switches it back.
        etBox8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    etBox8.setBackgroundResource(R.drawable.input_car_border_selector);
                } else {
                    etBox8.setBackgroundResource(R.drawable.input_car_clean_energy_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void close() {
        // Hides the system soft input from the window of whichever view currently has focus in the
        // host activity.
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
    }

    @Override
    public void updateCarList(List<GetCarsData> carList) {

    }

    @Override
    public void addCarCallback() {
        // Closes the loading dialog before showing success, then leaves the screen through the
        // activity's back handling.
        view.hideLoadingDialog();
        view.showSuccessDiloag();
        getHoldActivity().onBackPressed();
    }

    @Override
    public void deleteCarCallback(String carUUID) {

    }

    @Override
    protected void tvMore() {
        super.tvMore();
        // An invalid plate shows a toast asking for a correct plate and stops here, so no request
        // is sent.
        if (!keyboard.isValid()) {
            ToastUtils.show("请输入正确的车牌");
            return;
        }
        // The plate string assembled by the keyboard from the boxes becomes the payload of the
        // insert request.
        presenter.addCarRecord(new InsertCarRequest(keyboard.getPlateNumber()));
    }
}
