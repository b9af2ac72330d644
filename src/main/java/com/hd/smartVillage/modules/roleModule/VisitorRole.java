/*
 * Visitor role, code 4: only home item 2 (WiFi) is allowed, and only with a current house; without
 * one, house registration opens. Every other position shows a no-authority toast and then opens
 * house registration.
 */
package com.hd.smartVillage.modules.roleModule;

import com.hd.smartVillage.R;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.utils.ToastUtils;

public class VisitorRole extends Role {

    public VisitorRole() {
        code = 4;
    }
    @Override
    public void handleHomeIndexItemClick(int position) {
        switch (position){
            case 2:
                if (HouseCache.getCurrentHouse() != null) {
                    RouterManager.getInstance().openConnectWifi();
                } else {
                    RouterManager.getInstance().openHouseRegister(false);
                }
                break;
            default:
                ToastUtils.show(R.string.no_authority_tips);
                RouterManager.getInstance().openHouseRegister(false);
        }
    }

}
