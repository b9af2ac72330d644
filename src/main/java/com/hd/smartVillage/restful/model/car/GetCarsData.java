package com.hd.smartVillage.restful.model.car;

/**
 * One car in the owner's car list (ownerInfo/getCarList).
 */
public class GetCarsData {
    private String uuid;
    /**
     * Plate number, the same key InsertCarRequest sends.
     */
    private String carNum;

    public String getUuid() {
        return uuid;
    }

    public String getCarNum() {
        return carNum;
    }
}
