package com.hd.smartVillage.restful.model.ownerInfo;

import java.util.List;

/**
 * Courts of one city (ownerInfo/getCourtList).
 */
public class GetCourtsByCityData {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One court; uuid is the court uuid used by the later unit and house number queries.
     */
    public static class Result {
        private String uuid;
        private String courtName;

        public String getUuid() {
            return uuid;
        }

        public String getCourtName() {
            return courtName;
        }
    }
}
