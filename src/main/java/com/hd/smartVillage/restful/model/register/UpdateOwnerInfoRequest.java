/*
 * Carries the court, name and sex for an owner info update, with sex limited to the two SEX
 * values.
 */
package com.hd.smartVillage.restful.model.register;

import com.hd.smartVillage.restful.model.constant.SEX;

public class UpdateOwnerInfoRequest {
    private String courtUuid;
    private String name;
    /**
     * Defaults to 1 and is replaced only when the argument equals SEX.MALE.value or
     * SEX.FEMALE.value; any other argument, such as 0, keeps 1.
     */
    private int sex = 1;

    public UpdateOwnerInfoRequest(String courtUuid,String name, int sex) {
        this.courtUuid = courtUuid;
        this.name = name;
        if (sex == SEX.MALE.value || sex == SEX.FEMALE.value) {
            this.sex = sex;
        }
    }

}
