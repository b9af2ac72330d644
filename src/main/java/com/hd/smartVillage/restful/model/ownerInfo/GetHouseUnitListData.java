package com.hd.smartVillage.restful.model.ownerInfo;

import java.util.List;

/**
 * Units (buildings) of one court (ownerInfo/getHouseUnitList).
 */
public class GetHouseUnitListData {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One unit: its display name and the uuid used to query its house numbers.
     */
    public static class Result {
        private String unitUuid;
        private String name;

        public String getUnitUuid() {
            return unitUuid;
        }

        public String getName() {
            return name;
        }
    }
}
