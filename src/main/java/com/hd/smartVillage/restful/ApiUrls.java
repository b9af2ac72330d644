package com.hd.smartVillage.restful;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.config.ServerUrlConfig;

public class ApiUrls {


    /**
     * All H5 page addresses are built from this base url: in debug mode the H5 address of the
     * server setting, else the fixed host.
     */
    public static String getBaseUrl() {
        ServerUrlConfig config = new ServerUrlConfig(SmartVillageApp.getAppContext());
        config.loadUrls();
        return config.isDebug() ? config.getBaseH5Url() : "https://h5.village-service.example/";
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
