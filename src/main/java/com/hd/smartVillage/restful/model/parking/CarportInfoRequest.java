/*
 * Filters a parking space query by a set of owner keys and a space code. Both stay null until
 * their setters run, and the set is held by reference, not copied.
 */
package com.hd.smartVillage.restful.model.parking;

import java.util.Set;

public class CarportInfoRequest {

    private Set<String> ownerIds;
    private String carportCode;

    public void setOwnerIds(Set<String> ownerIds) {
        this.ownerIds = ownerIds;
    }

    public void setCarportCode(String carportCode) {
        this.carportCode = carportCode;
    }

}
