/*
 * Fallback role whose code stays 0; any home item tap opens the no-role page.
 */
package com.hd.smartVillage.modules.roleModule;

import com.hd.smartVillage.router.RouterManager;

public class NoRole extends Role {

    @Override
    public void handleHomeIndexItemClick(int position) {
        RouterManager.getInstance().openNoRolePage();
    }
}
