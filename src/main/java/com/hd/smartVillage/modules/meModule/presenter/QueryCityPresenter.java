/*
 * Supplies the city and court lists for choosing a community while adding a house, passing each
 * server list straight to the view. It also offers a comparator that orders City objects by the
 * first letter of their pinyin. Fixed sample data is provided for cities, sorted with that
 * comparator, and for communities.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.modules.meModule.entity.City;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 业主认证---》添加小区---》选择城市页
 */

public class QueryCityPresenter extends BasePresenter<IAddHouseView.IQueryCityView> {

    public void queryCityList() {
        addSubscription(ApiClient2.getSessionManager().getCityList(), new BasePresenter<IAddHouseView.IQueryCityView>.ResultSubscriber<List<String>>(){
            @Override
            protected void onSuccess(List<String> result) {
                if (view != null) {
                    view.updateCityList(result);
                }
            }
            @Override
            protected void onFailure(String errMsg){
                super.onFailure(errMsg);
            }
        });
    }

    /**
     * 获取小区的数据
     * @param city
     */
    public void queryCourtList(String city) {
        // The request sends the fixed values 100 and 1 beside the city; the view receives
        // getResult() of the reply.
        addSubscription(ApiClient2.getSessionManager().getCourtList(new GetCourtsByCityRequest(city, 100, 1)), new BasePresenter<IAddHouseView.IQueryCityView>.ResultSubscriber<GetCourtsByCityData>(){
            @Override
            protected void onSuccess(GetCourtsByCityData result) {
                if (view != null) {
                    view.updateVillage(result.getResult());
                }
            }
        });
    }



    /**
     * Only the first character of each pinyin decides order, and getPinyin must return a non-empty
     * string or substring(0, 1) throws. Example: pinyin changsha and beijing compare c with b,
     * giving a positive result, so changsha sorts after.
     */
    Comparator comparator = new Comparator<City>() {
        @Override
        public int compare(City o1, City o2) {
            String nameA = o1.getPinyin().substring(0, 1);
            String nameB = o2.getPinyin().substring(0, 1);
            int flag = nameA.compareTo(nameB);
            // When the initials match, this again yields 0, so cities with the same initial
            // compare equal.
            if (flag == 0) {
                return nameA.compareTo(nameB);
            } else {
                return flag;
            }
        }
    };



    /**
     * Returns the same shared instance on each call, typed as a raw Comparator.
     */
    public Comparator getComparator() {
        return comparator;
    }

    //测试用----城市数据
    public List<City> tesCitytData() {
        // Built as a raw list and sorted with comparator before return. Collections.sort is
        // stable, so cities sharing an initial keep their insertion order, and every pinyin must
        // be non-empty.
        List list = new ArrayList();
        list.add(new City("安阳"));
        list.add(new City("长沙","changsha"));
        list.add(new City("广州"));
        list.add(new City("深圳"));
        list.add(new City("北京"));
        //sort with the comparator
        Collections.sort(list, comparator);
        return list;
    }

    //测试用---小区数据
    public List<String> villageTest(){
        // Returned in insertion order with no sorting.
        List<String> strings = new ArrayList<>();
        strings.add("广州示例花园");
        strings.add("广州示例家园");
        strings.add("广州足球场");
        strings.add("广州金碧新城");
        return strings;
    }



}
