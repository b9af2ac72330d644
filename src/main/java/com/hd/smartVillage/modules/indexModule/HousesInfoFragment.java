/*
 * Overlay that lists the cached houses by court name and lets the user pick one. Tapping the
 * background pops it off the back stack. Tapping a house tells the host the court name, removes
 * the stored NFC_UUID, makes that house current in HouseCache and then pops the overlay.
 */
package com.hd.smartVillage.modules.indexModule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.adapter.BaseViewHolder;
import com.hd.smartVillage.adapter.SingleAdapter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.widget.RecycleDividerDecoration;

public class HousesInfoFragment extends Fragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.container)
    LinearLayout container;
    Unbinder unbinder;
    private SingleAdapter<OwnerHouseListData> mAdapter;
    HouseChooseListener houseChooseListener;

    public static HousesInfoFragment newInstance() {
        return new HousesInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host implements HouseChooseListener; otherwise a pick still changes
        // the current house, but no host is told.
        if (context instanceof HouseChooseListener) {
            this.houseChooseListener = (HouseChooseListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the ButterKnife bind must happen before initView uses the
        // bound fields.
        View view = inflater.inflate(R.layout.house_list_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        Context context = getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new RecycleDividerDecoration(context, 1, R.drawable.recyle_list_divider));

        // The house list is read from HouseCache when the view is created.
        mAdapter = new SingleAdapter<OwnerHouseListData>(R.layout.house_list_item, HouseCache.loadHouses()) {
            @Override
            public void convert(OwnerHouseListData item, BaseViewHolder holder) {
                holder.setChildText(R.id.houseNameTv, item.getCourtName());

            }

            @Override
            public void onItemClick(View view, int position, OwnerHouseListData item) {
                String originalCourtUuid = SmartVillageApp.getInstance().getOwnerHouse().getCourtUuid();
                if (houseChooseListener != null) {
                    houseChooseListener.houseChosen(item.getCourtName());
                }
                //如果切换房屋
                SpUtils.getInstance().remove("NFC_UUID");
                // Runs after the stored NFC_UUID is removed, so the new current house starts
                // without it.
                HouseCache.setCurrentHouse(item);

                getFragmentManager().popBackStack();
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings together with the view.
        unbinder.unbind();
    }

    public interface HouseChooseListener {
        void houseChosen(String courtName);
    }
}
