/*
 * Registers push details for a device: the court, device id, push id and phone number, all set
 * once in the constructor.
 */
package com.hd.smartVillage.restful.model.register;

import com.google.gson.annotations.SerializedName;

/**
 * courtUuid : 小区id
 * devId : 设备id
 * push_id : 推送id
 * phone : 手机号
 */
public class InsertPushInfoRequest {
    private String courtUuid;
    private String devId ;
    /**
     * The Gson annotation writes this field under the key push_id instead of pushId.
     */
    @SerializedName("push_id")
    private String pushId;
    private String phone;

    public InsertPushInfoRequest(String courtUuid, String devId, String pushId, String phone) {

        this.courtUuid = courtUuid;
        this.devId = devId;
        this.pushId = pushId;
        this.phone = phone;
    }

}
