/*
 * Callbacks for the car screen: a refreshed car list, add finished, and delete finished with the
 * removed car's id.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.car.GetCarsData;

import java.util.List;

public interface IMyCarView extends BaseView {
    void updateCarList(List<GetCarsData> list);

    void addCarCallback();

    void deleteCarCallback(String carId);
}
