/*
 * Shows the logged-in user's houses in a recycler list and sends a tap on a row to resident
 * editing, default-house switching or resident adding. On view creation it maps the login role to
 * a ROLETYPE code and builds a HouseAdapter over the list field. onResume asks the presenter for
 * houses unless the first login role is visitor, and the presenter answers through updateHouseList
 * or setDefaultHouseCallback. Child screens open over this one through addFragmentAddHide; after a
 * resident change they call back, and the list is queried again. A flag passed to newInstance
 * decides whether a photo-upload prompt is shown once the view exists.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.meModule.entity.UserType;
import com.hd.smartVillage.modules.meModule.interfaces.IHouseView;
import com.hd.smartVillage.modules.meModule.presenter.HousePresenter;
import com.hd.smartVillage.modules.meModule.view.adapter.HouseAdapter;
import com.hd.smartVillage.modules.roleModule.MemberRole;
import com.hd.smartVillage.modules.roleModule.OwnerRole;
import com.hd.smartVillage.modules.roleModule.Role;
import com.hd.smartVillage.modules.roleModule.TenantRole;
import com.hd.smartVillage.modules.roleModule.VisitorRole;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.SetDefaultHouseRequest;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.StringUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：房屋
 */
public class HouseListFragment extends BaseFragment<HousePresenter, IHouseView.HouseView> implements IHouseView.HouseView {

    private EmptyRecyclerView houseListView;
    private HouseAdapter adapter;
    private LinearLayout llNoData;
    /**
     * Rows read by the click listener, by position. The same instance is handed to HouseAdapter in
     * onViewCreated, and setDefaultHouseCallback reorders it in place.
     */
    private List<GetHouseDataResponse> list;
    /**
     * Read from the arguments in onCreate. When true, onViewCreated asks the presenter for the
     * upload-face dialog.
     */
    boolean isFirstOwnerAuthSuccess;
    /**
     * Holds one of the ROLETYPE codes, chosen from the login role. It stays at the int default 0,
     * which is none of the codes, when the role matches none of the four checked classes.
     */
    @ROLETYPE
    private int roletype;

    /**
     * Integer codes kept in roletype and passed to HouseAdapter.
     */
    public @interface ROLETYPE {
        int OWNER = 1;
        int FAMILY = 2;
        int RENTER = 3;
        int VISITOR = 4;
    }

    /**
     * 获取实例
     *
     * @return HouseListFragment
     */
    public static HouseListFragment newInstance() {
        // Defaults to no upload-photo prompt.
        return newInstance(false);
    }

    /**
     * 获取一个实例
     *
     * @param isFirstOwnerAuthSuccess 若首次业主认证成功需要提示用户上传照片，但是二次进入此页面就不再提示了
     * @return
     */
    public static HouseListFragment newInstance(boolean isFirstOwnerAuthSuccess) {
        HouseListFragment fragment = new HouseListFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putBoolean("isFirstOwnerAuthSuccess", isFirstOwnerAuthSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the flag keeps its default false.
        if (getArguments() != null) {
            isFirstOwnerAuthSuccess = getArguments().getBoolean("isFirstOwnerAuthSuccess");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_house_list, getString(R.string.my_house));
        setCustomTvMore(getString(R.string.add_house));
        houseListView = (EmptyRecyclerView) view.findViewById(R.id.rv_house_list);
        houseListView.setLayoutManager(new LinearLayoutManager(getHoldActivity()));
        llNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        houseListView.setEmptyView(llNoData);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取用户角色
        Role role = Role.getRole(SmartVillageApp.getInstance().getLoginData());
        // The classes are tested in order: owner, visitor, member, tenant. The first match sets
        // the code.
        if (role instanceof OwnerRole) {
            roletype = ROLETYPE.OWNER;
        } else if (role instanceof VisitorRole) {
            roletype = ROLETYPE.VISITOR;
        } else if (role instanceof MemberRole) {
            roletype = ROLETYPE.FAMILY;
        } else if (role instanceof TenantRole) {
            roletype = ROLETYPE.RENTER;
        }
        list = new ArrayList<>();
        // The adapter gets the same list instance and the role code. The listener below indexes
        // into that list with the tapped position.
        adapter = new HouseAdapter(getContext(), list, roletype);
        adapter.setmOnItemClickListener(new HouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int resident, View view, int position) {
                // resident is the index of the tapped resident within the house at position. Each
                // handled case sets trackType before breaking, and the default case returns
                // without reporting.
                String trackType = "";
                switch (view.getId()){
                    case R.id.ll_item_resident:
                        // A house with no resident list ignores the tap and reports nothing.
                        if (list.get(position).getResidentList() == null)
                            return;
                        List<GetHouseDataResponse.Resident> residentList = list.get(position).getResidentList();
                        BaseFragment fragment;
                        // The edit screen opens only when the logged-in user is an owner of this
                        // house and the tapped resident's status is "1". Example: an owner tapping
                        // a resident whose status is "0" gets UpdateResidentOwnerFragment instead.
                        if (isOwnerUserTypeWithLoginedUserInCurrentHouse(residentList) && "1".equals(residentList.get(resident).getStatus())) {
                            EditResidentFragment residentFragment = EditResidentFragment.newInstance(list.get(position), resident);
                            residentFragment.setEditResidentCallback(new HouseListFragment.AddResidentCallback() {
                                @Override
                                public void addResident(int position, AddHouseMemberRequest param) {
                                    // Both child-screen callbacks ignore their arguments and query
                                    // the whole list again, which comes back through
                                    // updateHouseList.
                                    presenter.queryHouseList();
                                }
                            });
                            fragment = residentFragment;
                        } else {
                            fragment = UpdateResidentOwnerFragment.newInstance(list.get(position).getHouseName(), residentList.get(resident));
                        }
                        addFragmentAddHide(fragment, HouseListFragment.this);
                        trackType = "myHouse_residentDidPressed";
                        break;
                    case R.id.tv_set_current_house:
                        Log.i("test",resident+","+position);
                        String phone = "";
                        if (list.get(position).getResidentList() == null)
                            return;

                        // Looks for the logged-in user among this house's residents by comparing
                        // each phone with the login user id. phone ends up holding the uuid of the
                        // last match, or stays empty if none match.
                        for(int i= 0;i<list.get(position).getResidentList().size();i++){
                            GetHouseDataResponse.Resident re = list.get(position).getResidentList().get(i);
                            if(re.getPhone().equals(SmartVillageApp.getInstance().getLoginData().getUserId())){
                                phone = list.get(position).getResidentList().get(i).getUuid();
                            }
                        }

                        presenter.setCurrentDefaultHouse(list.get(position), new SetDefaultHouseRequest(phone));
                        trackType = "myHouse_currentHouseDidPressed";
                        break;
                    case R.id.tv_add_resident:
                    case R.id.fl_add_resident:
                        if (list.get(position).getResidentList() == null)
                            return;
                        // At most ten residents per house: with 10 or more, a toast is shown and
                        // no add screen opens.
                        if (list.get(position).getResidentList().size() >= 10) {
                            ToastUtils.show("一套房屋下面最多可添加10个住户");
                            return;
                        }
                        AddResidentFragment f = AddResidentFragment.newInstance(list.get(position), resident);
                        f.setAddResidentCallback(new HouseListFragment.AddResidentCallback() {
                            @Override
                            public void addResident(int position, AddHouseMemberRequest param) {
                                presenter.queryHouseList();
                            }
                        });
                        addFragmentAddHide(f, HouseListFragment.this);
                        trackType = "myHouse_addResidentDidPressed";
                        break;
                    default:
                        return;
                }
                // Reached only from the three handled cases, so each report carries that case's
                // event name.
                StatReporter.onEvent(trackType);
            }
        });
        houseListView.setAdapter(adapter);

        //如果是业主认证成功后进入的，则看下是否需要提示上传照片了
        if (isFirstOwnerAuthSuccess) {
            // Only a fragment made with newInstance(true) triggers this prompt.
            presenter.showUploadFaceDialogAfterOwnerAuthSuccess(getActivity());
        }
    }


    /**
     * Returns true only when the logged-in user's resident entry has the owner user type. The type
     * starts as renter and is replaced by every resident whose phone equals the login user id, so
     * the last match decides. With no match the result is false; with matches [owner, tenant] it
     * is tenant, so also false.
     */
    private boolean isOwnerUserTypeWithLoginedUserInCurrentHouse(List<GetHouseDataResponse.Resident> residentList) {
        int userType = UserType.RENTER.getCode();
        for (GetHouseDataResponse.Resident resident : residentList) {
            if (resident.getPhone().equals(SmartVillageApp.getInstance().getLoginData().getUserId()))
                userType = resident.getUserType();
        }
        return userType == UserType.OWNER.getCode();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a child screen refreshes the houses. It is
        // skipped when StringUtils reports the login data empty or when the first login role is
        // VISITOR.
        if (StringUtils.isNotEmpty(SmartVillageApp.getInstance().getLoginData())
                && SmartVillageApp.getInstance().getLoginData().getRoles().get(0) != RoleEnum.VISITOR)
            presenter.queryHouseList();
    }

    @Override
    protected void tvMore() {
        // Handles the add-house text set in onCreateView by opening resident authentication over
        // this fragment.
        super.tvMore();
        addFragmentAddHide(ResidentAuthenticationFragment.newInstance(), HouseListFragment.this);
        StatReporter.onEvent("myHouse_addHouseDidPressed");
    }

    @Override
    protected HousePresenter initPresenter() {
        return new HousePresenter();
    }


    /**
     * 返回视图
     *
     * @return
     */
    @Override
    protected IHouseView.HouseView initView() {
        return this;
    }

    @Override
    public void updateHouseList(List<GetHouseDataResponse> list) {
        LogUtils.log("sz", list.size() + " house list info: " + list);
        // Gives the new rows to the adapter; the fragment's own list field is not reassigned here.
        adapter.setData(list);
    }

    /**
     * Sets the default flag to 1 on the house with the given uuid and to 0 on all others, then
     * moves that house to the front. Example: uuids [a, b, c] with uuid c give flags [0, 0, 1] and
     * order [c, a, b]. If nothing matches, every flag becomes 0 and position stays 0, so the order
     * is unchanged.
     */
    @Override
    public void setDefaultHouseCallback(String uuid) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(uuid)) {
                list.get(i).setDefaultFlag(1);
                position = i;
            } else
                list.get(i).setDefaultFlag(0);
        }
        // Removing and then inserting at index 0 keeps the other houses in their relative order.
        list.add(0, list.remove(position));
        adapter.setDataSetChanged(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented in this fragment to query the list again after a child screen adds or edits a
     * resident.
     */
    public interface AddResidentCallback {
        void addResident(int position, AddHouseMemberRequest param);
    }

    public interface UpdateResidentCallback {
        void updateResident(int position, GetHouseDataResponse.Resident param);
    }

    public interface DeleteResidentCallback {
        void deleteResident(GetHouseDataResponse.Resident param);
    }
}
