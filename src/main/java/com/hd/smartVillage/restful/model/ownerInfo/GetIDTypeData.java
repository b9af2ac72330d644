package com.hd.smartVillage.restful.model.ownerInfo;

/**
 * One certificate type (ownerInfo/getIDType): the code sent to the server and the name shown to
 * the user.
 */
public class GetIDTypeData {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
