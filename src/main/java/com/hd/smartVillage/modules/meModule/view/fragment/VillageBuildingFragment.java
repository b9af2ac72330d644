/*
 * Shows a pick list for one step of adding a house, chosen by the type argument: "0" lists the
 * units (buildings) of the chosen village, and any other value lists the house numbers of the
 * chosen unit. onViewCreated asks the presenter for the list, using ids already held in the shared
 * HouseInfoSingle. The presenter answers through updateUnitList or updateHouseNumList. A tap
 * writes the picked entry back into HouseInfoSingle, passes it to the registered callback and pops
 * this fragment off the back stack. The village must therefore be set in HouseInfoSingle before
 * either mode, and the unit as well before house-number mode.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.entity.HouseInfoSingle;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.modules.meModule.presenter.QueryUniBuildingPresenter;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区内的楼幢
 */
@Deprecated
public class VillageBuildingFragment extends BaseFragment<QueryUniBuildingPresenter, IAddHouseView.IQueryUnitBuildingView> implements IAddHouseView.IQueryUnitBuildingView {
    private static final String TYPE="TYPE";
    private static final String VALUE="VALUE";
    private String type;
    private ListView listView;
    private List<String> listData;
    private ArrayAdapter adapter;
    private AddHouseFragment.ChooseUnitCallback chooseBuildingCallback;
    private AddHouseFragment.ChooseHouseCallback roomCallback;
    /**
     * State shared across the add-house steps: it supplies the village and unit ids for the
     * queries and receives the selection made here.
     */
    private HouseInfoSingle houseInfoSingle=HouseInfoSingle.getInstance();
    private List<GetHouseUnitListData.Result> unitList;
    private List<GetHouseNumListData.Result> houseNumList;

    /**
     * 创建并返回VillageBuildingFragment实例
     *
     * @return VillageBuildingFragment
     */
    public static VillageBuildingFragment newInstance(String type,String value) {
        VillageBuildingFragment fragment = new VillageBuildingFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        // The value is put into the arguments, but onCreate reads back only the type.
        args.putString(VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title follows the mode: "0" gives the choose-building text, and any other value,
        // including a missing type, gives the choose-room text.
        View view = setCustomLayout(R.layout.fragment_village_building,"0".equals(type)?getString(R.string.choose_building):getString(R.string.choose_room));
        listView = (ListView) view.findViewById(R.id.village_building_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(type)){
                    // The position indexes the list the presenter last delivered; it stays aligned
                    // with the rows because the row texts are built from that list in the same
                    // order.
                    houseInfoSingle.setUnit(unitList.get(position));
                    if (chooseBuildingCallback != null)
                        chooseBuildingCallback.result(unitList.get(position));
                }else{
                    houseInfoSingle.setHouseNum(houseNumList.get(position));
                    if (roomCallback != null)
                        roomCallback.result(houseNumList.get(position));
                }

                // The callback has already run with the choice when the fragment leaves the back
                // stack and the previous screen returns.
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listData is created here, after onCreateView; the update methods clear and refill it, so
        // they depend on this having run first.
        listData = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ("0".equals(type)){
            // For example, with type "0" only the village uuid is sent; with any other type, the
            // unit uuid saved by an earlier unit pick is sent as well.
            presenter.queryUnitBuildingList(houseInfoSingle.getVillage().getUuid());
        }else{
            presenter.queryHouseNum(houseInfoSingle.getVillage().getUuid(),houseInfoSingle.getUnit().getUnitUuid());
        }


    }

    /**
     * 创建Presenter实例
     */
    @Override
    protected QueryUniBuildingPresenter initPresenter() {
        return new QueryUniBuildingPresenter();
    }

    /**
     * Only the callback that matches the mode is used: this one for type "0", and the room
     * callback for all other types.
     */
    public void setChooseBuildingCallback(AddHouseFragment.ChooseUnitCallback callback) {
        chooseBuildingCallback = callback;
    }

    public void setRoomCallback(AddHouseFragment.ChooseHouseCallback callback) {
        roomCallback = callback;
    }

    @Override
    public void updateUnitList(List<GetHouseUnitListData.Result> response) {
        unitList = response;
        listData.clear();
        for (GetHouseUnitListData.Result result : response) {
            listData.add(result.getName());
        }
        if (listData.size() > 0) {
            // A new adapter over an array copy of the names is set on each update; when the result
            // is empty, any earlier adapter stays in place.
            adapter = new ArrayAdapter<>(getHoldActivity(), android.R.layout.simple_list_item_1, listData.toArray());
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void updateHouseNumList(List<GetHouseNumListData.Result> houseNumList) {
        this.houseNumList = houseNumList;
        listData.clear();
        for (GetHouseNumListData.Result result : houseNumList) {
            listData.add(result.getHouseNum());
        }
        if (listData.size() > 0) {
            adapter = new ArrayAdapter<>(getHoldActivity(), android.R.layout.simple_list_item_1, listData.toArray());
            listView.setAdapter(adapter);
        }
    }
    /**
     * 创建View实例
     */
    @Override
    protected IAddHouseView.IQueryUnitBuildingView initView() {
        return this;
    }
}
