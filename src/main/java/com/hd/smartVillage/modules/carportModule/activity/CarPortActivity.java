/*
 * Screen for the user's parking spaces and their locks, run through CarPortPresenter, which
 * reports back through the ICarPortView methods here. onCreate asks for the space list; each
 * successful load picks the first space as current and asks the presenter for every space's lock
 * state, and the matching callbacks copy the idle flag into the grouped list and the current
 * space. Tapping the title opens or closes a CarPortFragment picker that reports back through
 * carPortChosen. The switch is checked when the current space is not idle, and user toggles send a
 * lock or unlock request whose result either flips the stored state or restores the switch.
 */
package com.hd.smartVillage.modules.carportModule.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.carportModule.fragment.CarPortFragment;
import com.hd.smartVillage.modules.carportModule.fragment.CarPortInfoFragment;
import com.hd.smartVillage.modules.carportModule.interfaces.ICarPortView;
import com.hd.smartVillage.modules.carportModule.model.CarPortDetail;
import com.hd.smartVillage.modules.carportModule.presenter.CarPortPresenter;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.StringUtils;

import java.util.ArrayList;

public class CarPortActivity extends BaseActivity<CarPortPresenter, ICarPortView>
    implements CompoundButton.OnCheckedChangeListener, CarPortInfoFragment.CarPorChooseListener, ICarPortView {

  private static final String CAR_PORT_TAG = "CAR_PORT_TAG";
  /**
   * Groups built by the presenter from the raw list; handed to the picker fragment and to the
   * presenter after lock states change.
   */
  private ArrayList<ArrayList<CarPortDetail>> carPortDetailList = new ArrayList<>();
  /**
   * Null until a non-empty list loads or a space is picked in the picker.
   */
  private CarPortDetail currentCarPortDetail;
  private Switch simpleSwitch;
  private ImageView ivCarPort;

  /**
   * Assigned in onCreate after the views are set up, before the first list request is made.
   */
  FragmentManager mFragmentManager;

  private View rl_no_parking_space;
  private View rl_reloading;
  private View  carportLayout;

  private Button btn_reloading;

  @Override protected CarPortPresenter initPresenter() {
    return new CarPortPresenter();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be in place before initCarPortView looks up its views.
    setCustomLayout(R.layout.activity_carport,"");
    initCarPortView();

    mFragmentManager = getSupportFragmentManager();
    presenter.getCarPortList();

  }

  private void initCarPortView() {
    tvSubTitle.setTextColor(getResources().getColor(R.color.arrearage_txt_color));
    tvSubTitle.setBackgroundResource(R.drawable.arrearage_txt_bg);

    carportLayout=  findViewById(R.id.carportLayout);
    ivCarPort = (ImageView) findViewById(R.id.ivCarPort);
    rl_no_parking_space = findViewById(R.id.rl_no_parking_space);
    rl_reloading  =  findViewById(R.id.rl_reloading);

    btn_reloading =(Button)findViewById(R.id.btn_reloading);
    simpleSwitch = (Switch) findViewById(R.id.simpleSwitch);

    simpleSwitch.setOnCheckedChangeListener(this);

    btn_reloading.setOnClickListener(this);

    // currentCarPortDetail is still null here, so this shows the default lock title and hides the
    // indicator.
    updateCarPortUI(currentCarPortDetail);
  }

  private void updateCarPortUI(CarPortDetail carPortDetail) {
    if (carPortDetail != null) {
      showIndicator(ivIndicator, true);

      tvTitle.setText(String.format("%s%s", getString(R.string.carport), carPortDetail.getCarPortId()));

      // The listener is removed while the switch is set from data, so a state change made by code
      // never reaches onCheckedChanged and never sends a lock request.
      simpleSwitch.setOnCheckedChangeListener(null);
      simpleSwitch.setChecked(!carPortDetail.isIdle());
      simpleSwitch.setOnCheckedChangeListener(this);
      if (carPortDetail.isArrearage()) {
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(R.string.arrearage_tips);
      } else {
        tvSubTitle.setVisibility(View.GONE);
      }
      // Uses currentCarPortDetail, not the argument, to choose the lock image.
      setParPortImg();
    } else {
      tvTitle.setText(getString(R.string.car_port_lock_title));
      showIndicator(ivIndicator, false);
    }
  }

  /**
   * An idle space shows the closed-lock image, otherwise the opened one; nothing changes when
   * there is no current space.
   */
  private void setParPortImg() {
    if (currentCarPortDetail != null) {
      if (currentCarPortDetail.isIdle()) {
        ivCarPort.setImageResource(R.mipmap.img_parking_lock_closedcopy);
      } else {
        ivCarPort.setImageResource(R.mipmap.img_parking_lock_openedcopy);
      }
    }
  }

  /**
   * The reload button was registered with this listener in initCarPortView; super handles any
   * other views first.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_reloading:
        presenter.getCarPortList();
        break;

      default:
        break;
    }
  }

  /**
   * Works as a toggle: an open picker is closed; otherwise the picker opens when spaces exist, or
   * the list is requested again when none do.
   */
  @Override protected void tvTitleOnClick() {
    if (!closeCarPortFragment()) {
      if (carPortDetailList.size() > 0) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.layoutRoot, CarPortFragment.newInstance(carPortDetailList), CAR_PORT_TAG)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit();
      } else {
        presenter.getCarPortList();
      }
    }
  }

  private boolean closeCarPortFragment() {
    boolean isCloseFragment = false;
    Fragment findFragmentByTag = mFragmentManager.findFragmentByTag(CAR_PORT_TAG);
    if (findFragmentByTag != null) {
      // Pops the transaction that added the picker, because it was put on the back stack.
      mFragmentManager.popBackStack();
      isCloseFragment = true;
    }
    return isCloseFragment;
  }

  /**
   * On success the idle flag is flipped locally rather than queried again; updateCarPortUI then
   * syncs the switch, so a space that was idle becomes checked and shows unlock_success.
   */
  @Override
  public void enableCarPortSucceed() {
    currentCarPortDetail.setIdle(!currentCarPortDetail.isIdle());
    updateCarPortUI(currentCarPortDetail);
    ToastUtils.show(getString(simpleSwitch.isChecked() ? R.string.unlock_success : R.string.lock_success));
    updateCarPortDetailListDataSet();
  }

  /**
   * Refreshing the UI puts the switch back to the stored idle state, undoing the user's toggle
   * without sending another request.
   */
  @Override public void enableCarPortFail() {

    String msg = "";
    if (currentCarPortDetail != null && currentCarPortDetail.isArrearage()) {
      msg = getString(R.string.car_port_arrearage);
    } else {
      msg = getString(R.string.enable_car_port_state_fail_tips);
    }
    ToastUtils.show(msg);
    // 失败后恢复界面状态
    updateCarPortUI(currentCarPortDetail);
  }

  /**
   * Shows only the reload view; each view is changed only when its visibility differs.
   */
  @Override public void loadingDataFail() {

    if (this.carportLayout.getVisibility() != View.GONE) {
      this.carportLayout.setVisibility(View.GONE);
    }

    if (this.rl_no_parking_space.getVisibility() != View.GONE) {
      this.rl_no_parking_space.setVisibility(View.GONE);
    }

    if (this.rl_reloading.getVisibility() != View.VISIBLE) {
      this.rl_reloading.setVisibility(View.VISIBLE);
    }

  }

  @Override public void loadingDataSuccess() {

    if (this.carportLayout.getVisibility() != View.VISIBLE) {
      this.carportLayout.setVisibility(View.VISIBLE);
    }

    if (this.rl_no_parking_space.getVisibility() != View.GONE) {
      this.rl_no_parking_space.setVisibility(View.GONE);
    }

    if (this.rl_reloading.getVisibility() != View.GONE) {
      this.rl_reloading.setVisibility(View.GONE);
    }

  }

  @Override protected ICarPortView initView() {
    return this;
  }

  @Override public void enableCheckBoxState(boolean enable) {
    simpleSwitch.setEnabled(enable);
  }

  /**
   * A null list is ignored. The grouped list is replaced and the first entry becomes current,
   * while an empty list keeps the previous current space. The current space is not redrawn here;
   * that happens when its lock query returns in queryLockSucceed.
   */
  @Override public void getCarPortListSucceed(ArrayList<CarPortDetail> lists) {
    if (lists != null) {
      carPortDetailList.clear();

      carPortDetailList.addAll(presenter.getHandledCarPortDetailList(lists));

      if (StringUtils.isNotEmpty(lists)) {
        currentCarPortDetail = lists.get(0);
      }

      if (currentCarPortDetail != null) {
        currentCarPortDetail.setSelected(true);
      }

      // 遍历获取到的车位列表，分别获取各自的车位锁状态
      if (StringUtils.isNotEmpty(SmartVillageApp.getInstance().getOwnerHouse())) {
        for (CarPortDetail detail : lists) {
          presenter.queryLockState(SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid(), detail);
        }
      }
    }
  }

  /**
   * A failed list load shows the no-parking-space view instead of the reload view.
   */
  @Override public void getCarPortListFail() {
    this.carportLayout.setVisibility(View.GONE);
    this.rl_no_parking_space.setVisibility(View.VISIBLE);
    this.rl_reloading.setVisibility(View.GONE);
  }

  /**
   * Matches spaces by id in every group, so a space that appears in several groups gets the new
   * idle flag in each of them.
   */
  @Override public void queryLockSucceed(CarPortDetail carPortDetail) {
    // 匹配不同的车位，然后更改这个车位的锁的开闭状态
    for (ArrayList<CarPortDetail> carPortDetails : carPortDetailList) {
      for (CarPortDetail portDetail : carPortDetails) {
        if (portDetail.getCarPortId().equals(carPortDetail.getCarPortId())) {
          portDetail.setIdle(carPortDetail.isIdle());
        }
      }
    }

    // Only a result for the current space redraws the title, switch and image.
    if (currentCarPortDetail != null && currentCarPortDetail.getCarPortId().equals(carPortDetail.getCarPortId())) {
      currentCarPortDetail.setIdle(carPortDetail.isIdle());
      updateCarPortUI(currentCarPortDetail);
    }
    updateCarPortDetailListDataSet();
  }

  private void updateCarPortDetailListDataSet() {
    // The presenter clears and refills the stored list itself.
    presenter.getUpdatedCarPortDetailLists(carPortDetailList);
  }

  /**
   * Redraws the current space so the switch again matches its stored state.
   */
  @Override public void queryLockFail() {
    ToastUtils.show(getString(R.string.query_car_port_state_fail));

    // 失败后恢复界面状态
    if (currentCarPortDetail != null) {
      updateCarPortUI(currentCarPortDetail);
    }
  }

  /**
   * Called by the picker with the chosen space. All spaces are deselected before the chosen one is
   * selected, which leaves one selected entry. The picker is then closed and the chosen space's
   * lock state is queried again.
   */
  @Override public void carPortChosen(CarPortDetail carPortDetail) {
    this.currentCarPortDetail = carPortDetail;

    // 切换当前车位后，将所有车位状态改为未选定状态
    for (ArrayList<CarPortDetail> carPortDetails : carPortDetailList) {
      for (CarPortDetail portDetail : carPortDetails) {
        portDetail.setSelected(false);
      }
    }

    carPortDetail.setSelected(true); // 将当前车位设置为选定状态

    updateCarPortUI(carPortDetail);
    closeCarPortFragment();

    if (StringUtils.isNotEmpty(SmartVillageApp.getInstance().getOwnerHouse())) {
      presenter.queryLockState(SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid(), currentCarPortDetail);
    }
    StatReporter.onEvent("parkingLock_changeCurrentLock");
  }

  /**
   * Reached only from user toggles, since code-driven changes detach the listener. Without a
   * current space or owner house no request is sent and the switch stays where the user left it.
   */
  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isUnlocked) {
    if (currentCarPortDetail != null && StringUtils.isNotEmpty(SmartVillageApp.getInstance().getOwnerHouse())) {

      StatReporter.onEvent("parkingLock_switchValueDidChanged");
      if (isUnlocked) {
        StatReporter.onEvent("parkingLock_openClick");
      }

      presenter.enableCarPort(isUnlocked, SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid(), currentCarPortDetail.getCarPortId());
    }
  }

}
