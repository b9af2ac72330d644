/*
 * Result of a call query: a code and message plus an optional Data payload with call, device and
 * signalling fields. Every field is set through setters. The two toString methods nest, so
 * printing a result also prints its payload.
 */
package com.hd.smartVillage.restful.model.aircall;

public class QueryResult {
    private String code;
    private String message;
    /**
     * Null until setData is called, and toString then prints data=null.
     */
    private Data data;

    public QueryResult() {
    }

    @Override
    public String toString() {
        // For example, code "A", message "B" and no payload print as QueryResult{code='A',
        // message='B', data=null}.
        return "QueryResult{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static and package-private: each Data instance belongs to an enclosing QueryResult, and
     * code outside this package cannot name the type.
     */
    class Data {
        /**
         * Both long fields read 0 when never set, so 0 cannot be told apart from an absent value.
         */
        private long timestamp;
        private long family_id;
        private String callid;
        private String device_uuid;
        private String tutk_uuid;
        private String signalIp;
        private String signalPort;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getFamily_id() {
            return family_id;
        }

        public void setFamily_id(long family_id) {
            this.family_id = family_id;
        }

        public String getCallid() {
            return callid;
        }

        public void setCallid(String callid) {
            this.callid = callid;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public String getTutk_uuid() {
            return tutk_uuid;
        }

        public void setTutk_uuid(String tutk_uuid) {
            this.tutk_uuid = tutk_uuid;
        }

        public String getSignalIp() {
            return signalIp;
        }

        public void setSignalIp(String signalIp) {
            this.signalIp = signalIp;
        }

        public String getSignalPort() {
            return signalPort;
        }

        public void setSignalPort(String signalPort) {
            this.signalPort = signalPort;
        }

        @Override
        public String toString() {
            // String fields are quoted and print as 'null' when unset, while the two numbers are
            // printed bare.
            return "Data{" +
                    "timestamp=" + timestamp +
                    ", family_id=" + family_id +
                    ", callid='" + callid + '\'' +
                    ", device_uuid='" + device_uuid + '\'' +
                    ", tutk_uuid='" + tutk_uuid + '\'' +
                    ", signalIp='" + signalIp + '\'' +
                    ", signalPort='" + signalPort + '\'' +
                    '}';
        }
    }
}
