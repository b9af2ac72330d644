/*
 * Role with code 2 that may fetch the owner house list.
 */
package com.hd.smartVillage.modules.roleModule;

public class MemberRole extends Role {

    public MemberRole() {
        code = 2;
    }

    @Override
    public boolean canGetOwnerHouseList() {
        return true;
    }

}
