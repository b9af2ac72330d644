/*
 * Builds the server addresses the client uses. loadUrls reads ConfigPreferences, fills in defaults
 * for absent addresses, forces a trailing slash on each and derives the API base. Every getter
 * then joins a fixed segment onto baseUrl or apiBaseUrl. loadUrls must run before the getters,
 * because before that the fields are null and Java string concatenation turns each null into the
 * text "null".
 */
package com.hd.smartVillage.restful.config;

import android.content.Context;

/**
 * 服务器接口地址封装：
 */
public class ServerUrlConfig {

    private boolean debug;
    private String baseUrl;
    private String baseH5Url;
    private String apiBaseUrl;
    private Context context;

    public ServerUrlConfig(Context context) {
        this.context = context;
    }

    /**
     * Normalizes each address so that appending a segment never needs a separator. For example, a
     * stored address without a final slash gets one, and the API base becomes that address
     * followed by "api/".
     */
    public void loadUrls() {
        try {
            ConfigPreferences configPreferences = new ConfigPreferences(context);
            if (configPreferences != null) {
                debug = configPreferences.isDebug();

                baseUrl = configPreferences.getBaseUrl();
                if (baseUrl != null) {
                    if (!baseUrl.endsWith("/")) {
                        baseUrl = baseUrl + "/";
                    }
                } else {
                    baseUrl = "https://203.0.113.10:443/";
                }

                baseH5Url = configPreferences.getBaseH5Url();
                if (baseH5Url != null) {
                    if (!baseH5Url.endsWith("/")) {
                        baseH5Url = baseH5Url + "/";
                    }

                } else {
                    baseH5Url = "https://203.0.113.10:1443/";
                }
                this.apiBaseUrl = baseUrl + "api/";


            } else {
                debug = false;
                baseUrl = "https://203.0.113.10:443/";
                baseH5Url = "https://203.0.113.10:1443/";
            }
        } catch (Exception e) {
            // An exception is only printed. Fields already assigned keep their values, so the
            // object may be left partly loaded.
            e.printStackTrace();
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseH5Url() {
        return baseH5Url;
    }

    /**
     * An address under the API base, e.g. getApiUrl("payment/").
     */
    public String getApiUrl(String path) {
        // This is plain concatenation. The path must not start with a slash, because apiBaseUrl
        // already ends in one.
        return apiBaseUrl + path;
    }

    private String adminUrl;

    public String getAdminUrl() {
        // Recomputed on each call from baseUrl rather than apiBaseUrl, so the admin segment sits
        // beside "api/" and not under it.
        adminUrl = baseUrl + "admin/";
        return adminUrl;
    }

    private String ownerInfoUrl;

    public String getOwnerInfoUrl() {
        // The owner-info, secondary and tertiary getters all build the same address: apiBaseUrl
        // followed by "ownerInfo/".
        ownerInfoUrl = apiBaseUrl + "ownerInfo/";
        return ownerInfoUrl;
    }

    private String ownerInfoSecondaryUrl;

    public String getOwnerInfoSecondaryUrl() {
        ownerInfoSecondaryUrl = apiBaseUrl + "ownerInfo/";
        return ownerInfoSecondaryUrl;
    }

    private String visitorOpenDoorUrl;

    public String getVisitorOpenDoorUrl() {
        visitorOpenDoorUrl = apiBaseUrl + "visitorOpenDoor/";
        return visitorOpenDoorUrl;
    }

    private String ownerInfoTertiaryUrl;

    public String getOwnerInfoTertiaryUrl() {
        ownerInfoTertiaryUrl = apiBaseUrl + "ownerInfo/";
        return ownerInfoTertiaryUrl;
    }

    private String phoneOpenDoorUrl;

    public String getPhoneOpenDoorUrl() {
        phoneOpenDoorUrl = apiBaseUrl + "phoneOpenDoor/";
        return phoneOpenDoorUrl;
    }

    private String registerUrl;

    public String getRegisterUrl() {
        registerUrl = apiBaseUrl + "register/";
        return registerUrl;
    }

    private String visitorUrl;

    public String getVisitorUrl() {
        visitorUrl = apiBaseUrl + "visitor/";
        return visitorUrl;
    }
}
