/*
 * Two sexes, each pairing a numeric code with a display name.
 */
package com.hd.smartVillage.restful.model.constant;

public enum SEX {
    MALE(1,"男"),
    FEMALE(2,"女");
    public final int value;
    public final String name;

    private SEX(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Scans values() linearly by display name and returns -1 when none match, including for null
     * input.
     */
    public static int getValueByName(String name){
        for (SEX result: SEX.values()) {
            if (result.name.equals(name)){
                return result.value;
            }
        }
        return -1;
    }
}
