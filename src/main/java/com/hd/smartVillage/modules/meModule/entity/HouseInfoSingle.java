/*
 * Process-wide holder for the choices made while adding a house: the selected village, unit, house
 * number and ID type, plus typed owner fields. Screens fill it through setters and read it back
 * later, and clear resets it between uses. The instance is created lazily on the first getInstance
 * call and can be replaced through setInstance.
 */
package com.hd.smartVillage.modules.meModule.entity;

import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;

public class HouseInfoSingle {
    private static HouseInfoSingle instance;
    private GetCourtsByCityData.Result village;
    private GetHouseUnitListData.Result unit;
    private GetHouseNumListData.Result houseNum;
    private GetIDTypeData certificate;
    private String lastNum;
    private String ownerName;
    private String phone;
    private String unitName;
    private String houseNumName;

    /**
     * Synchronized so that two threads calling first at the same moment still get the same
     * instance.
     */
    public static synchronized HouseInfoSingle getInstance() {
        if (instance == null)
            instance = new HouseInfoSingle();

        return instance;
    }

    private HouseInfoSingle() {
    }

    public GetCourtsByCityData.Result getVillage() {
        return village;
    }

    public void setVillage(GetCourtsByCityData.Result village) {
        this.village = village;
    }

    public GetHouseUnitListData.Result getUnit() {
        return unit;
    }

    public void setUnit(GetHouseUnitListData.Result unit) {
        this.unit = unit;
    }

    public GetHouseNumListData.Result getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(GetHouseNumListData.Result houseNum) {
        this.houseNum = houseNum;
    }

    public GetIDTypeData getCertificate() {
        return certificate;
    }

    public void setCertificate(GetIDTypeData certificate) {
        this.certificate = certificate;
    }

    /**
     * Replaces the shared instance; after null is passed in, the next getInstance builds a fresh,
     * empty one.
     */
    public static void setInstance(HouseInfoSingle instance) {
        HouseInfoSingle.instance = instance;
    }


    public String getLastNum() {
        return lastNum;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Object fields go back to null but text fields become empty strings, so after clear the
     * strings read as empty rather than null, unlike a fresh instance whose text fields start as
     * null.
     */
    public void clear() {
        village = null;
        unit = null;
        houseNum = null;
        certificate = null;
        lastNum = "";
        ownerName = "";
        phone = "";
        unitName = "";
        houseNumName = "";
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getHouseNumName() {
        return houseNumName;
    }

    public void setHouseNumName(String houseNumName) {
        this.houseNumName = houseNumName;
    }
}
