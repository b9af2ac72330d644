package com.hd.smartVillage.restful;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.config.ServerUrlConfig;

public class ApiUrls {


    /**
     * All H5 page addresses are built from this base url.
     */
    public static String getBaseUrl() {
        return getServerUrl(true, "https://h5.village-service.example/");
    }

    /**
     * In debug mode the server the configuration screen chose (its H5 base, or its API base
     * ending in "api/"), otherwise the fixed base that the caller gives.
     */
    public static String getServerUrl(boolean h5, String fixedBase) {
        ServerUrlConfig config = new ServerUrlConfig(SmartVillageApp.getAppContext());
        config.loadUrls();
        if (!config.isDebug()) {
            return fixedBase;
        }
        return h5 ? config.getBaseH5Url() : config.getApiUrl("");
    }
    /**
     * 跳转物业缴费H5地址
     */
    public static String getPropertyPaymentUrl() {
        // The part after # is a client-side route inside the page.
        return ApiUrls.getBaseUrl() + "propertyPayment.html#/propertyPayment/houseList/style0";
    }

    /**
     * 跳转停车缴费H5地址
     */
    public static String getParkingPaymentUrl() {
        return ApiUrls.getBaseUrl() + "parkingPayment.html#/parkingPayment/carportList/style0";
    }

}
