package com.hd.smartVillage.nettylib.vo;

/**
 * Keep-alive message the app sends to the door-station signalling server right after connecting
 * (method "dm_alive_doorlock"). Serialised with Gson, so the field names are the JSON keys; they
 * follow the push's keys (method, family_id, device_uuid) and match AskReqBean, which adds callid.
 * <pre>
 * {"method":"dm_alive_doorlock","time":"2019-05-06 10:20:30","seq":"123456789",
 *  "user_id":"...","family_id":"...","app_uuid":"...","device_uuid":"..."}
 * </pre>
 */
public class TcpBean {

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
    /**
     * House the app listens for calls of.
     */
    private final String family_id;
    private final String app_uuid;
    /**
     * The sending device; in the keep-alive this is the phone itself.
     */
    private final String device_uuid;

    public TcpBean(String method, String time, String seq, String userId, String familyId,
                   String appUuid, String deviceUuid) {
        this.method = method;
        this.time = time;
        this.seq = seq;
        this.user_id = userId;
        this.family_id = familyId;
        this.app_uuid = appUuid;
        this.device_uuid = deviceUuid;
    }
}
