/*
 * User roles, each pairing a string code with a display name. The lookups map a server code to a
 * role or to its name.
 */
package com.hd.smartVillage.restful.model.admin;

/**
 * 用户角色
 */
public enum RoleEnum {
    OWNER("1", "业主"),
    FAMILY("2", "家人"),
    RENTER("3", "租客"),
    VISITOR("4", "访客");

    private String code;
    private String name;

    RoleEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * code must be non-null, because equals is called on it. An unknown code such as "9" falls
     * back to OWNER's name, just as getEnum falls back to OWNER.
     */
    public static String getValue(String code) {
        for (RoleEnum c : RoleEnum.values()) {
            if (code.equals(c.code)) {
                return c.name;
            }
        }

        return OWNER.name;
    }

    public static RoleEnum getEnum(String code) {
        for (RoleEnum c : RoleEnum.values()) {
            if (code.equals(c.code)) {
                return c;
            }
        }

        return OWNER;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
