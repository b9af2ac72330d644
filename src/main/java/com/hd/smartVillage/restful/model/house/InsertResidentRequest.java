/*
 * Resident to add to a house: court and house identifiers plus name, type and phone. The three
 * constructors fill none, two or all five fields, and setters can fill the rest afterward.
 */
package com.hd.smartVillage.restful.model.house;

public class InsertResidentRequest {
    private String courtUuid;
    private String houseUuid;
    private String name;
    /**
     * Primitive, so it reads 0 until a constructor or setter assigns it.
     */
    private int userType;
    private String phone;

    public InsertResidentRequest() {
    }

    /**
     * Leaves name and phone null and userType at 0.
     */
    public InsertResidentRequest(String courtUuid, String houseUuid) {
        this.courtUuid = courtUuid;
        this.houseUuid = houseUuid;
    }

    /**
     * Sets every field, and nothing is validated.
     */
    public InsertResidentRequest(String courtUuid, String houseUuid, String name, int userType, String phone) {
        this.courtUuid = courtUuid;
        this.houseUuid = houseUuid;
        this.name = name;
        this.userType = userType;
        this.phone = phone;
    }

    public String getCourtUuid() {
        return courtUuid;
    }

    public void setCourtUuid(String courtUuid) {
        this.courtUuid = courtUuid;
    }

    public String getHouseUuid() {
        return houseUuid;
    }

    public void setHouseUuid(String houseUuid) {
        this.houseUuid = houseUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
