/*
 * Holds only a car number, set once in the constructor with no accessors.
 */
package com.hd.smartVillage.restful.model.car;

public class InsertCarRequest {
    private String carNum;

    public InsertCarRequest(String carNum) {
        this.carNum = carNum;
    }
}
