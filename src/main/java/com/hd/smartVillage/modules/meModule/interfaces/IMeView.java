/*
 * Callbacks for the personal page, with the car count from a list query and the face status
 * response.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;

public interface IMeView extends BaseView {

    //查询车辆列表返回
    void queryCarListCallBack(int count);

    void queryFaceStatusCallBack(FaceStatusResponse response);
}
