package com.hd.smartVillage.restful.model.ownerInfo;

import java.util.List;

/**
 * House numbers of one unit (ownerInfo/getHouseNumList).
 */
public class GetHouseNumListData {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One house: the number shown in the picker and the house uuid sent with authHouse.
     */
    public static class Result {
        private String houseUuid;
        private String houseNum;

        public String getHouseUuid() {
            return houseUuid;
        }

        public String getHouseNum() {
            return houseNum;
        }
    }
}
