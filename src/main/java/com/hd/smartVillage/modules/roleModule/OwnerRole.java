/*
 * Owner behaviour, code 1: handles taps on home index items 0 to 7 and may fetch the owner house
 * list. Every handled tap first needs a current house in HouseCache; without one it opens house
 * registration and records nothing. With a house, positions 0 to 6 route to door opening, visitor
 * invitation, WiFi, property contact, the parking fee page, the property fee page and the parking
 * lock. Position 7 shows a coming-soon toast. Each handled tap then sends one analytics event
 * named after its action.
 */
package com.hd.smartVillage.modules.roleModule;

import com.hd.smartVillage.R;
import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.restful.ApiUrls;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.utils.ToastUtils;

public class OwnerRole extends Role {
    public OwnerRole(){
        code = 1;
    }

    /**
     * Opens house registration with argument false, the fallback that every guarded case uses.
     */
    private void openHouseRegiestActivity() {
        RouterManager.getInstance().openHouseRegister(false);
    }

    @Override
    public void handleHomeIndexItemClick(int position) {
        EventBuilder eb;
        String eventId;
        // Each case assigns both eb and eventId before its break, so the send below always has
        // both; an early return for a missing house skips the event entirely. Example: position 3
        // with a house opens property contact and sends homePage_contantPropertyButtonPressed.
        switch (position) {
            case 0://开门
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openDoor();
                eb = EventBuilder.create();
                eventId = "homePage_openDoorButtonPressed";
                break;
            case 1://邀请访客
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openInviteVisitor();
                eb = EventBuilder.create();
                eventId = "homePage_inviteVisitorButtonPressed";
                break;
            case 2://连接WiFi
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openConnectWifi();
                eb = EventBuilder.create();
                eventId = "homePage_connectWifiButtonPressed";
                break;
            case 3://联系物业
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openContactProperty();
                eb = EventBuilder.create();
                eventId = "homePage_contantPropertyButtonPressed";
                break;
            case 4://停车缴费
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                // The H5 type string and the URL from ApiUrls together choose which web page
                // opens.
                RouterManager.getInstance().openH5("H5_TYPE_PARKING_FEE", ApiUrls.getParkingPaymentUrl());
                eb = EventBuilder.create();
                eventId = "parkingFeeButtonPressed";
                break;
            case 5://物业缴费
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openH5("H5_TYPE_PROPERTY_FEE", ApiUrls.getPropertyPaymentUrl());
                eb = EventBuilder.create();
                eventId = "homePage_propertyFeeButtonPressed";
                break;
            case 6://停车开闸
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                RouterManager.getInstance().openParkingLock();
                eb = EventBuilder.create();
                eventId = "homePage_parkingLockButtonPressed";
                break;
            case 7:
                if (HouseCache.getCurrentHouse() == null) {
                    openHouseRegiestActivity();
                    return;
                }
                // No page opens here; the tap only shows a toast but is still counted as an event.
                ToastUtils.show(R.string.coming_soon);
                eb = EventBuilder.create();
                eventId = "homePage_moreButtonPressed";
                break;
            // Positions outside 0 to 7 do nothing and send no event.
            default:
                return;
        }
        // Reached only from cases 0 to 7, after their action has run.
        eb.setEventId(eventId).send();
    }

    @Override
    public boolean canGetOwnerHouseList() {
        return true;
    }

}
