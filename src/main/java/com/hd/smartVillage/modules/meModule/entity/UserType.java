/*
 * Maps resident-type codes to display names; getValue scans every constant and returns an empty
 * string for any code other than 1, 2 or 3.
 */
package com.hd.smartVillage.modules.meModule.entity;

/**
 * 住户类型，编码与 RoleEnum 一致：1 业主，2 家人，3 租客。
 */
public enum UserType {
    OWNER(1, "业主"),
    FAMILY(2, "家人"),
    RENTER(3, "租客");

    private final int code;
    private final String name;

    UserType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    /**
     * 由编码取显示名称；未知编码返回空串。
     */
    public static String getValue(int code) {
        for (UserType type : values()) {
            if (type.code == code) {
                return type.name;
            }
        }
        return "";
    }
}
