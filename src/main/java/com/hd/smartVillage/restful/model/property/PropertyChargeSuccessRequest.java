/*
 * Reports a paid property bill: the court and bill, the payment mode, a payment number, the paying
 * account and the payment time.
 */
package com.hd.smartVillage.restful.model.property;

public class PropertyChargeSuccessRequest {
    private String courtUuid;
    private String billId;
    /**
     * Stored as the enum constant, not its getValue string, so how it is written depends on how
     * the enum itself is serialized.
     */
    private PropertyPayModeEnum payMode;
    private String payNo;
    private String payAccount;
    private String payTime;

    public PropertyChargeSuccessRequest(String courtUuid, String billId,
                                        PropertyPayModeEnum payModeEnum,
                                        String payNo, String payAccount, String payTime) {
        this.courtUuid = courtUuid;
        this.billId = billId;
        this.payMode = payModeEnum;
        this.payNo = payNo;
        this.payAccount = payAccount;
        this.payTime = payTime;
    }

}
