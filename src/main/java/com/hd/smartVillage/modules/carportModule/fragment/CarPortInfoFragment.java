/*
 * Shows one list of car ports in a RecyclerView, one row per CarPortDetail with its id, an arrears
 * marker and a selected state. The list arrives through newInstance in the arguments bundle and is
 * read when the view is built; updateDataSet replaces it later. A tap on a row is reported to the
 * host activity when it implements CarPorChooseListener, and then the whole list is redrawn.
 */
package com.hd.smartVillage.modules.carportModule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.adapter.BaseViewHolder;
import com.hd.smartVillage.adapter.SingleAdapter;
import com.hd.smartVillage.modules.carportModule.model.CarPortDetail;
import com.hd.smartVillage.widget.RecycleDividerDecoration;

import java.util.ArrayList;

public class CarPortInfoFragment extends Fragment {

    private static final String EXTRA_CAR_PORT_DATA = "EXTRA_CAR_PORT_DATA";
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in initView, so updateDataSet must not be called before onCreateView.
     */
    SingleAdapter<CarPortDetail> mAdapter;
    ArrayList<CarPortDetail> carPortDetails;
    /**
     * Null when the host does not implement the interface; taps then only redraw the list.
     */
    CarPorChooseListener carPorChooseListener;
    Unbinder unbinder;

    public static CarPortInfoFragment newInstance(ArrayList<CarPortDetail> dataInfo) {
        CarPortInfoFragment fragment = new CarPortInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CAR_PORT_DATA, dataInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attaching context is checked, so a parent fragment implementing the interface
        // is not picked up.
        if(context instanceof CarPorChooseListener)
            carPorChooseListener = (CarPorChooseListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_port_info_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Context context = getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new RecycleDividerDecoration(context,
                1, R.drawable.recyle_list_divider));
        carPortDetails = getArguments().getParcelableArrayList(EXTRA_CAR_PORT_DATA);
        mAdapter = new SingleAdapter<CarPortDetail>(R.layout.car_port_list_item,
                carPortDetails) {
            @Override
            public void convert(CarPortDetail item, BaseViewHolder holder) {
                // Row title is the car port string resource followed directly by the id, with no
                // separator between them.
                holder.setChildText(R.id.tvCarPortName, String.format("%s%s",
                        getString(R.string.carport), item.getCarPortId()));
                holder.setChildVisibility(R.id.tvArrearage, item.isArrearage() ? View.VISIBLE : View
                        .GONE);
                // The selected flag sets the name view's selected state, so the layout can style
                // chosen rows differently.
                holder.findView(R.id.tvCarPortName).setSelected(item.isSelected());
            }

            @Override
            public void onItemClick(View view, int position, CarPortDetail item) {
                if(carPorChooseListener != null)
                    carPorChooseListener.carPortChosen(item);
                // Redraws every row after the callback, so changes the listener makes to items,
                // such as their selected flag, become visible.
                mAdapter.notifyDataSetChanged();
            }
        };
        list.setAdapter(mAdapter);
    }

    public void updateDataSet(ArrayList<CarPortDetail> newCarPorts){
        // The adapter takes the new list in place of the one from the arguments;
        // notifyDataSetChanged then rebinds all rows.
        mAdapter.setData(newCarPorts);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Implemented by the host activity to learn which car port the user tapped.
     */
    public interface CarPorChooseListener{
        void carPortChosen(CarPortDetail carPortDetail);
    }
}
