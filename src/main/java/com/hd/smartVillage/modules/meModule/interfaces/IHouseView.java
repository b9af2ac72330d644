/*
 * Holds two view contracts: one for the house list and the default-house result, and one for
 * managing residents, covering image upload outcome, the ID type list, and add, update and delete
 * results.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;

import java.util.List;

public class IHouseView {
    public interface HouseView extends BaseView {
        void updateHouseList(List<GetHouseDataResponse> list);

        /**
         * Receives the key id of the house that was made default.
         */
        void setDefaultHouseCallback(String houseKeyId);
    }

    public interface AddResident extends BaseView{
        void uploadImageSuccess(String remoteFilePath);

        void uploadImageFailure();

        void updateCertificateList(List<GetIDTypeData> list);

        void addResidentCallback(boolean isExist, String checkName);

        void updateResidentCallback();

        void deleteResidentCallback();
    }
}
