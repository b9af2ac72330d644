/*
 * Base role that maps login data to a role object and supplies the defaults: home taps do nothing
 * and owner house lists are refused. getRole reads the code of the first role. Codes 1, 2 and 3
 * all yield an OwnerRole and 4 yields a VisitorRole. Any other value, or null login data, yields a
 * NoRole.
 */
package com.hd.smartVillage.modules.roleModule;

import com.hd.smartVillage.restful.model.admin.LoginData;

public abstract class Role {

    protected final int OWNER_CODE = 1;
    protected final int MEMBER_CODE = 2;
    protected final int TENANT_CODE = 3;
    protected final int VISITOR_CODE = 4;
    protected int code;
    public static Role getRole(LoginData loginData) {
        Role role = new NoRole();
        if (loginData != null) {
            // parseInt throws NumberFormatException for a non-numeric code, and get(0) needs at
            // least one role in the list.
            switch (Integer.parseInt(loginData.getRoles().get(0).getCode())){
                case 1:
                    role = new OwnerRole();
                    break;
                case 2:
                    role = new OwnerRole();
                    break;
                case 3:
                    role = new OwnerRole();
                    break;
                case 4: return new VisitorRole();
                default:
                    return role;
            }
        }
        return role;
    }
    /**
     * Subclasses set code in their constructors; NoRole leaves it at 0, so only a code of 1
     * answers true.
     */
    public boolean isOwnerRole(){
        return code == OWNER_CODE;
    }

    public void handleHomeIndexItemClick(int position) {

    }

    public boolean canGetOwnerHouseList() {
        return false;
    }
}
