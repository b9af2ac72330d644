/*
 * Lists the user's cars in a recycler that falls back to a no-data layout when empty. It loads the
 * cars through CarPresenter on resume and whenever the page becomes visible again, and lets a
 * tapped row be deleted after confirmation. The presenter answers through updateCarList with the
 * full list and deleteCarCallback with the removed uuid. The title bar's extra text opens the
 * add-car page and records an analytics event. One confirmation dialog is built per view and
 * reused for every row.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.interfaces.IMyCarView;
import com.hd.smartVillage.modules.meModule.presenter.CarPresenter;
import com.hd.smartVillage.modules.meModule.view.adapter.MyCarAdapter;
import com.hd.smartVillage.restful.model.car.DeleteCarRequest;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.widget.EmptyRecyclerView;
import com.hd.smartVillage.widget.RecycleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarListFragment extends BaseFragment<CarPresenter,IMyCarView> implements IMyCarView{

    private List<GetCarsData> datas;
    private EmptyRecyclerView rcview;
    private LinearLayout llNoData;
    private MyCarAdapter adapter;
    private AlertDialog alertDialog;

    public static CarListFragment newInstance(){
        CarListFragment fragment =new CarListFragment();
        Bundle bundle =new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setCustomLayout sets up the page with its title and returns the view; the custom
        // more-text becomes the add-car action handled by tvMore.
        View view =setCustomLayout(R.layout.fragment_car_list,getString(R.string.my_car));
        setCustomTvMore(getString(R.string.add_car));
        rcview =(EmptyRecyclerView) view.findViewById(R.id.rv_mycar_list);
        llNoData =(LinearLayout) view.findViewById(R.id.ll_no_data);
        // initData needs rcview and llNoData found first, and initDialog must run before any row
        // can be tapped because the click handler uses alertDialog.
        initData();
        initDialog();
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
     }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list each time the page resumes, including the first showing.
        presenter.requestMyCarList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The add car page covers this one without pausing it, so its closing brings no resume:
        // the list is refreshed when this page shows again.
        if (!hidden) {
            presenter.requestMyCarList();
        }
    }

    @Override
    protected void tvMore() {
        // Opens the add-car page over this one and reports the tap.
        addFragment(AddCarFragment.newInstance());
        StatReporter.onEvent("myCar_addCarDidPressed");
    }

    private void initDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getHoldActivity());
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        builder.setTitle("删除提示");
        builder.setMessage("确认要删除该记录");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // Built without a positive button; the row click handler adds one on each tap.
        alertDialog = builder.create();
    }
    protected void initData() {
        datas=new ArrayList<>();
        adapter = new MyCarAdapter(datas);
        adapter.setmOnItemClickListener(new MyCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The positive button is replaced on each tap so its listener captures the tapped
                // position; for example, tapping row 2, cancelling, then tapping row 0 leaves the
                // dialog deleting row 0.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The uuid is read from datas when the deletion is confirmed, not when the
                        // row is tapped.
                        presenter.deleteCarRecord(new DeleteCarRequest(datas.get(position).getUuid()));
                    }
                });
                alertDialog.show();
            }
        });
        rcview.setLayoutManager(new LinearLayoutManager(getHoldActivity()));
        rcview.addItemDecoration(new RecycleDividerDecoration(getHoldActivity(), LinearLayoutManager.VERTICAL, R.drawable.recyle_list_divider));
        rcview.setAdapter(adapter);
        // With the empty view set, the recycler shows llNoData in place of the list when there are
        // no items.
        rcview.setEmptyView(llNoData);
    }

    @Override
    protected IMyCarView initView() {
        return this;
    }

    @Override
    protected CarPresenter initPresenter() {
        return new CarPresenter();
    }

    @Override
    public void updateCarList(List<GetCarsData> datas) {
        // The new list goes to the adapter; the datas field is left as it is.
        adapter.setData(datas);
    }

    @Override
    public void deleteCarCallback(String uuid) {
        // Removes the first entry whose uuid matches; breaking right after remove keeps the
        // for-each from advancing over a modified list, which would throw
        // ConcurrentModificationException.
        for (GetCarsData data: datas){
            if(data.getUuid().equals(uuid)){
                datas.remove(data);
                break;
            }
        }
        // Redraws the whole list, even when no uuid matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCarCallback() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
