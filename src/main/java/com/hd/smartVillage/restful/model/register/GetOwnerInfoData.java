package com.hd.smartVillage.restful.model.register;

/**
 * Owner profile (register/getOwnerInfo), also cached as JSON by LoginCache. sexCode is a
 * SEX value (1 male, 2 female) and sexName its display name.
 */
public class GetOwnerInfoData {
    private String name;
    private int sexCode;
    private String sexName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }
}
