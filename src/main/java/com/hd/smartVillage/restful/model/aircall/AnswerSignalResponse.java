/*
 * Reply data for answering a call: an IP string, two port strings and a busy flag, exposed through
 * plain getters and setters with no checks.
 */
package com.hd.smartVillage.restful.model.aircall;

public class AnswerSignalResponse {
    private String ip;
    private String voicePort;
    private String sendvoicePort;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean busy;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVoicePort() {
        return voicePort;
    }

    public void setVoicePort(String voicePort) {
        this.voicePort = voicePort;
    }

    public String getSendvoicePort() {
        return sendvoicePort;
    }

    public void setSendvoicePort(String sendvoicePort) {
        this.sendvoicePort = sendvoicePort;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

}
