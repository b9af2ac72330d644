package com.hd.smartVillage.nettylib.vo;

/**
 * Call-control request the app sends to the door station: method "dm_accept_doorlock" (answer)
 * or "dm_release_doorlock" (hang up). Serialised with Gson, so the field names are the JSON keys;
 * family_id, callid and device_uuid carry the values of the same keys in the call's push.
 * <pre>
 * {"method":"dm_accept_doorlock","time":"2019-05-06 10:20:30","seq":"123456789",
 *  "user_id":"...","family_id":"...","callid":"...","app_uuid":"...","device_uuid":"..."}
 * </pre>
 */
public class AskReqBean {

    private final String method;
    /**
     * Send time, "yyyy-MM-dd HH:mm:ss".
     */
    private final String time;
    /**
     * Random 9-digit message number.
     */
    private final String seq;
    private final String user_id;
    private final String family_id;
    /**
     * The call being answered or ended.
     */
    private final String callid;
    /**
     * This app installation.
     */
    private final String app_uuid;
    /**
     * The calling door station.
     */
    private final String device_uuid;

    public AskReqBean(String method, String time, String seq, String userId, String familyId,
                      String callId, String appUuid, String deviceUuid) {
        this.method = method;
        this.time = time;
        this.seq = seq;
        this.user_id = userId;
        this.family_id = familyId;
        this.callid = callId;
        this.app_uuid = appUuid;
        this.device_uuid = deviceUuid;
    }
}
