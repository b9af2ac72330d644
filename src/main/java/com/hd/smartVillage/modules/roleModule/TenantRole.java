package com.hd.smartVillage.modules.roleModule;

/**
 * Role code 3; may fetch the owner house list.
 */
public class TenantRole extends Role {

    public TenantRole() {
        code = 3;
    }

    @Override
    public boolean canGetOwnerHouseList() {
        return true;
    }

}
