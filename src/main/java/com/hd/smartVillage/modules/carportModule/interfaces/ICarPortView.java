/*
 * Callbacks a car port screen implements so the code driving it can report results for loading,
 * fetching the car port list, querying a port's lock and enabling a port, plus toggling a check
 * box.
 */
package com.hd.smartVillage.modules.carportModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.modules.carportModule.model.CarPortDetail;

import java.util.ArrayList;

public interface ICarPortView extends BaseView {

    void loadingDataSuccess();

    void loadingDataFail();

    void getCarPortListSucceed(ArrayList<CarPortDetail> list);

    void getCarPortListFail();

    void queryLockSucceed(CarPortDetail carPortDetail);

    void queryLockFail();

    void enableCarPortSucceed();

    void enableCarPortFail();

    void enableCheckBoxState(boolean enable);


}
