/*
 * Shows car ports in two swipeable tabs, one list of idle ports and one of occupied ports, each
 * backed by a CarPortInfoFragment. The two lists arrive as a pair through newInstance, travel in
 * the arguments bundle, and are handed to the child fragments when the view is first built. Later
 * refreshes go through updateDataSet, which passes each list to its tab without rebuilding the
 * pager.
 */
package com.hd.smartVillage.modules.carportModule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.carportModule.model.CarPortDetail;
import com.hd.smartVillage.modules.carportModule.view.CarPortViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarPortFragment extends Fragment {
    /**
     * Argument keys for the two lists; newInstance writes both and initView reads them back.
     */
    private static final String EXTRA_CAR_PORT_IDLE_DATA = "EXTRA_CAR_PORT_IDLE_DATA";
    private static final String EXTRA_CAR_PORT_OCCUPY_DATA = "EXTRA_CAR_PORT_OCCUPY_DATA";

    /**
     * Holds the view bindings made in onCreateView so onDestroyView can clear them.
     */
    Unbinder unbinder;

    @BindView(R.id.viewPager)
    CarPortViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewGroup container;

    /**
     * Survives view re-creation: index 0 is the idle tab and index 1 the occupied tab, the same
     * order getPageTitle and updateDataSet rely on.
     */
    private List<CarPortInfoFragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Expects dataInfo to hold at least two lists, idle first and occupied second; with fewer, get
     * throws IndexOutOfBoundsException, and any extra lists are ignored.
     */
    public static CarPortFragment newInstance(ArrayList<ArrayList<CarPortDetail>> dataInfo) {
        CarPortFragment fragment = new CarPortFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CAR_PORT_IDLE_DATA, dataInfo.get(0));
        bundle.putParcelableArrayList(EXTRA_CAR_PORT_OCCUPY_DATA, dataInfo.get(1));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carport_list,null);
        // Binding must come before initView, which uses viewPager, tabLayout and container.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Tapping the background container pops the top entry of the fragment manager's back
        // stack.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        ArrayList<CarPortDetail> dataIdle = getArguments().getParcelableArrayList(EXTRA_CAR_PORT_IDLE_DATA);
        ArrayList<CarPortDetail> dataOccupy = getArguments().getParcelableArrayList(EXTRA_CAR_PORT_OCCUPY_DATA);

        // The child fragments are created only once, so when the view is rebuilt the existing ones
        // are reused and the arguments just read are not reapplied to them.
        if (fragmentList.isEmpty()) {
            fragmentList.add(CarPortInfoFragment.newInstance(dataIdle));
            fragmentList.add(CarPortInfoFragment.newInstance(dataOccupy));
        }
        // Uses the child fragment manager so the tab fragments belong to this fragment; a new
        // adapter is made on each view creation.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow fragmentList order; any position beyond 1 has no title.
                switch (position){
                    case 0:
                        return getString(R.string.car_port_idle_title);
                    case 1:
                        return getString(R.string.car_port_occupy_title);
                    default:
                        return null;
                }

            }
        };
        viewPager.setAdapter(mAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Takes the same list order as newInstance. Does nothing before the first onCreateView, when
     * the child fragments do not exist yet, so lists passed then are not kept.
     */
    public void updateDataSet(ArrayList<ArrayList<CarPortDetail>> newCarPorts){
        ArrayList<CarPortDetail> newIdleCarPorts = newCarPorts.get(0);
        ArrayList<CarPortDetail> newOccupyCarPorts = newCarPorts.get(1);

        if(!fragmentList.isEmpty()){
            fragmentList.get(0).updateDataSet(newIdleCarPorts);
            fragmentList.get(1).updateDataSet(newOccupyCarPorts);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding forgets its target, so unbinding it a second
        // time throws.
        unbinder.unbind();
    }
}
