/*
 * First step of adding a house: the user picks a village, then a unit, then a house number, and
 * taps Next to start verification. Picking a village happens in a QueryCityFragment shown over
 * this one, which hands the result back through ChooseVillageCallback. The unit and house-number
 * pickers are filled by presenter queries that call back into updateUnitList and
 * updateHouseNumList. Each choice is written into the HouseInfoSingle returned by getInstance(),
 * which the owner-info and authentication fragments also obtain. onResume repaints the labels from
 * that holder, and onDestroy clears it. A successful first-step check from the presenter opens
 * AddHouseFragmentOwnerInfo.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.entity.HouseInfoSingle;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.modules.meModule.presenter.AddHousePresenter;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加房产,选择小区界面
 */
public class AddHouseFragment extends BaseFragment<AddHousePresenter, IAddHouseView.IAddHouse> implements View.OnClickListener, IAddHouseView.IAddHouse {

    private RelativeLayout rlChooseVillage;//选择小区条目布局
    private RelativeLayout rlChooseBuilding;//选择号楼布局
    private TextView tvChooseVillage;//选择小区
    private TextView tvChooseBuilding;//选择号楼
    private TextView tvChooseRoom;//选择房号
    private Button btNext;//下一步
    private LinearLayout llPicker;
    private PickerView unitPicker;
    private PickerView houseNumPicker;
    /**
     * Choices are stored here as well as in the labels, so reSumeValue can restore them after the
     * village chooser has been shown over this fragment.
     */
    private HouseInfoSingle houseInfoSingle = HouseInfoSingle.getInstance();
    /**
     * Holds the last unit results from updateUnitList; getUnit searches it to turn a picked unit
     * name back into a result object that carries the uuid.
     */
    private List<GetHouseUnitListData.Result> unitList = new ArrayList<>();
    private List<GetHouseNumListData.Result> houseNumList = new ArrayList<>();
    /**
     * Name lists passed to the pickers, built in the same order as unitList and houseNumList.
     */
    private List<String> listUnitData = new ArrayList<>();
    private List<String> listHouseData = new ArrayList<>();

    public static AddHouseFragment newInstance() {
        AddHouseFragment fragment = new AddHouseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_house_add, getString(R.string.verify_house));
        rlChooseVillage = (RelativeLayout) view.findViewById(R.id.rl_choose_village);
        rlChooseBuilding = (RelativeLayout) view.findViewById(R.id.rl_choose_building);
        rlChooseVillage.setOnClickListener(this);
        rlChooseBuilding.setOnClickListener(this);
        tvChooseVillage = (TextView) view.findViewById(R.id.tv_choose_village);
        tvChooseBuilding = (TextView) view.findViewById(R.id.tv_choose_building);
        tvChooseRoom = (TextView) view.findViewById(R.id.tv_choose_room);
        btNext = (Button) view.findViewById(R.id.bt_house_add);
        llPicker = (LinearLayout) view.findViewById(R.id.ll_picker);
        unitPicker = (PickerView) view.findViewById(R.id.unit_pv);
        houseNumPicker = (PickerView) view.findViewById(R.id.house_pv);
        // When a unit is picked, its name is stored and shown first. Then the village and unit are
        // checked, with the room not required yet, before house numbers are queried for that unit.
        unitPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                houseInfoSingle.setUnitName(text);
                tvChooseBuilding.setText(text);
                //判断用户已经选择的信息是否有效
                if (!checkValid(false)) {
                    return;
                }
                //开始查询
                String unitUuid = "";
                if (getUnit(text) != null) {
                    unitUuid = getUnit(text).getUnitUuid();
                }
                if (StringUtils.isNotEmpty(houseInfoSingle.getVillage())) {
                    presenter.queryHouseNum(houseInfoSingle.getVillage().getUuid(), unitUuid);//查询房号列表
                }
            }
        });

        // A room pick only records its name; checkValid looks up the matching result object later.
        houseNumPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                houseInfoSingle.setHouseNumName(text);
                tvChooseRoom.setText(text);
            }
        });
        btNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reSumeValue();
    }

    //重新应用之前输入的值
    private void reSumeValue() {
        // The village label is set only when both the village object and its court name are
        // present.
        if (!StringUtils.isEmpty(houseInfoSingle.getVillage()) && !StringUtils.isEmpty(houseInfoSingle.getVillage().getCourtName())) {
            tvChooseVillage.setText(houseInfoSingle.getVillage().getCourtName());
        }
        if (!StringUtils.isEmpty(houseInfoSingle.getUnitName())) {
            tvChooseBuilding.setText(houseInfoSingle.getUnitName());
        }
        // The Next button background changes only once a room name exists; otherwise the room
        // label is emptied.
        if (!StringUtils.isEmpty(houseInfoSingle.getHouseNumName())) {
            tvChooseRoom.setText(houseInfoSingle.getHouseNumName());
            btNext.setBackgroundResource(R.drawable.add_house_bt_selector);
        } else {
            tvChooseRoom.setText("");
        }
    }

    @Override
    protected AddHousePresenter initPresenter() {
        return new AddHousePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared holder is emptied so the next add-house flow starts with no leftover choices.
        houseInfoSingle.clear();
        houseInfoSingle = null;
        tvChooseVillage.setText("");
        tvChooseRoom.setText("");
        tvChooseBuilding.setText("");
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_choose_village:
                // The chooser is added over this fragment. Its callback drops the old unit and
                // room, because they belonged to the previously chosen village, and hides the
                // picker.
                QueryCityFragment queryCityFragment = QueryCityFragment.newInstance();
                queryCityFragment.setChooseVillageCallback(new ChooseVillageCallback() {
                    @Override
                    public void result(GetCourtsByCityData.Result village) {
                        tvChooseVillage.setText(village.getCourtName());
                        houseInfoSingle.setVillage(village);
                        houseInfoSingle.setUnitName("");
                        houseInfoSingle.setHouseNumName("");
                        tvChooseRoom.setText("");//重新选择小区后就清空房号信息
                        tvChooseBuilding.setText("");//重新选择小区后就清空楼号信息
                        llPicker.setVisibility(View.GONE);//重新选择小区后就隐藏楼号选择器
                    }
                });
                addFragmentAddHide(queryCityFragment, this);
                break;
            case R.id.rl_choose_building:
                //选择号楼前必须先选择小区
                if (StringUtils.isEmpty(houseInfoSingle.getVillage()) || StringUtils.isEmpty(houseInfoSingle.getVillage().getUuid())) {
                    ToastUtils.showToast("请选择小区");
                    return;
                }
                //显示单元楼号
                if (llPicker.getVisibility() == View.VISIBLE) {
                    llPicker.setVisibility(View.GONE);
                } else {
                    llPicker.setVisibility(View.VISIBLE);
                    presenter.queryUnitBuildindList(houseInfoSingle.getVillage().getUuid());
                }
                btNext.setBackgroundResource(R.drawable.add_house_bt_selector);
                break;
            case R.id.bt_house_add:
                // Next needs village, unit and room all set before the presenter runs the first
                // verification step.
                if (checkValid(true)) {
                    presenter.authenticateHouseFirstStep();
                }
                break;
        }
    }

    //内部调用，判断用户填写的合法性
    private boolean checkValid(boolean checkRoom) {
        if (checkTextInvalid(tvChooseVillage, "请选择小区")
                || checkTextInvalid(tvChooseBuilding, "请选择单元")
                || (checkRoom && checkTextInvalid(tvChooseRoom, "请选择房号"))) {
            return false;
        }

        houseInfoSingle.setUnit(getUnit(houseInfoSingle.getUnitName()));
        houseInfoSingle.setHouseNum(getHouseNum(houseInfoSingle.getHouseNumName()));
        return true;
    }

    /**
     * 判断单个控件的有效性性
     *
     * @param textView textView
     * @param tip      tip
     * @return 是否有效
     */
    private boolean checkTextInvalid(TextView textView, String tip) {
        if (StringUtils.isEmpty(textView.getText().toString())) {
            ToastUtils.showToast(tip);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void updateUnitList(List<GetHouseUnitListData.Result> unitList) {
        this.unitList = unitList;
        listUnitData.clear();
        if(unitList.size() <= 0) {
            unitPicker.setData(listUnitData);
            //接口数据为空，房号那里刷新为空
            listHouseData.clear();
            houseNumPicker.setData(listHouseData);
            return;
        }
        for (GetHouseUnitListData.Result result : unitList) {
            listUnitData.add(result.getName());
        }
        if (listUnitData.size() == 0) {
            return;
        }
        unitPicker.setData(listUnitData);
        tvChooseBuilding.setText(unitPicker.getText());
        houseInfoSingle.setUnitName(unitPicker.getText());
        presenter.queryHouseNum(houseInfoSingle.getVillage().getUuid(), this.unitList.get(0).getUnitUuid());
    }

    //根据单元名称来获取对应uuid,判断用户有效性
    private GetHouseUnitListData.Result getUnit(String uuid) {
        for (GetHouseUnitListData.Result unit : unitList) {
            if (unit == null) {
                continue;
            }
            if (unit.getName().equals(uuid)) {
                return unit;
            }
        }
        return null;
    }

    //根据房号名称来获取对应uuid
    private GetHouseNumListData.Result getHouseNum(String houseNumName) {
        for (GetHouseNumListData.Result house : houseNumList) {
            if (house.getHouseNum().equals(houseNumName)) {
                return house;
            }
        }
        return null;
    }

    @Override
    public void updateHouseNumList(List<GetHouseNumListData.Result> houseNumList) {
        this.houseNumList = houseNumList;
        listHouseData.clear();
        for (GetHouseNumListData.Result result : houseNumList) {
            listHouseData.add(result.getHouseNum());
        }
        if (listHouseData.size() == 0) {
            tvChooseRoom.setText("");
            houseInfoSingle.setHouseNumName("");
            return;
        }
        houseNumPicker.setData(listHouseData);
        tvChooseRoom.setText(houseNumPicker.getText());
        houseInfoSingle.setHouseNumName(houseNumPicker.getText());
    }

    @Override
    public void authenticateSuccess() {
        // Moves on to the owner name and certificate step.
        addFragment(AddHouseFragmentOwnerInfo.newInstance());
    }

    @Override
    protected IAddHouseView.IAddHouse initView() {
        return this;
    }

     /**
      * QueryCityFragment reports the chosen village through this interface.
      */
     public interface ChooseVillageCallback {
         void result(GetCourtsByCityData.Result village);
    }

    public interface ChooseUnitCallback {
        void result(GetHouseUnitListData.Result village);
    }

    public interface ChooseHouseCallback {
        void result(GetHouseNumListData.Result village);
    }
}
