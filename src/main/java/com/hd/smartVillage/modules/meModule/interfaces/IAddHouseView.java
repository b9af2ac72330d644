/*
 * Groups the view contracts used when binding a house: city and court lists, unit and house number
 * lists, ID types for owner info, and an authentication success callback. Screens implement these
 * interfaces, and a presenter calls them to deliver query results.
 */
package com.hd.smartVillage.modules.meModule.interfaces;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;

import java.util.List;

public class IAddHouseView {

    /**
     * Combines the unit and house number list updates with the authentication callback, so one
     * implementing screen receives both.
     */
    public interface IAddHouse extends IAuthenticateView {
        void updateUnitList(List<GetHouseUnitListData.Result> list);
        void updateHouseNumList(List<GetHouseNumListData.Result> list);
    }

    /**
     * Adds the ID type list to the authentication callback for the owner info form.
     */
    public interface IOwnerInfoView extends IAuthenticateView {
        void updateCertificateList(List<GetIDTypeData> list);
    }

    /**
     * 认证接口
     */
    public interface IAuthenticateView extends BaseView{
        /**
         * 认证成功
         */
        void authenticateSuccess();
    }

    /**
     * 查询城市及小区列表接口
     */
    public interface IQueryCityView extends BaseView {
        /**
         * 更新城市列表
         * @param list
         */
        void updateCityList(List<String> list);

        /**
         * 更新小区列表
         * @param list
         */
        void updateVillage(List<GetCourtsByCityData.Result> list);
    }

    /**
     * 查询小区列表接口
     */
    public interface IQueryCourtView extends BaseView {
        /**
         * 更新小区列表
         * @param list
         */
        void updateCourtList(List<GetCourtsByCityData.Result> list);
    }

    /**
     * 查询单元楼栋接口
     */
    public interface IQueryUnitBuildingView extends BaseView {
        /**
         * 更新楼栋列表
         * @param list
         */
        void updateUnitList(List<GetHouseUnitListData.Result> list);

        /**
         * 更新门牌列表
         * @param list
         */
        void updateHouseNumList(List<GetHouseNumListData.Result> list);
    }
}
