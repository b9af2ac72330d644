/*
 * Holds the request for obtaining a token, which is a single header object carrying a business id,
 * source and target system ids, a creation timestamp, charset, content type and a nested
 * attributes object. The outer class only wraps that header. Callers build a header with its
 * seven-argument constructor and then pass it in. Setters at both levels allow any value to be
 * replaced afterwards. The outer toString calls the header's toString, so the whole request prints
 * as one nested string.
 */
package com.hd.smartVillage.restful.model.token;

/**
 * 获取Token类
 *
 */

public class TokenRequest {
    private header header;

    /**
     * Stores the given header reference as it is. A null header is accepted and toString then
     * prints header=null.
     */
    public TokenRequest(TokenRequest.header header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "TokenRequest{" +
                "header=" + header +
                '}';
    }

    public TokenRequest.header getHeader() {
        return header;
    }

    public void setHeader(TokenRequest.header header) {
        this.header = header;
    }

    /**
     * A static nested class, so a header can be created without an enclosing TokenRequest
     * instance. Its lower-case name is the type used in the outer class's signatures.
     */
    public static class header {
        private String businessId;
        private String sourceSysId;
        private String targetSysId;
        /**
         * A primitive long, so unlike the other scalar fields it can never be null.
         */
        private long createTimestamp;
        private String charset;
        private String contentType;
        private ExtAttributes extAttributes;

        /**
         * Every field, extAttributes included, is set from the arguments in declaration order, and
         * no field is checked or defaulted.
         */
        public header(String businessId, String sourceSysId, String targetSysId, long createTimestamp, String charset, String contentType, TokenRequest.header.ExtAttributes extAttributes) {
            this.businessId = businessId;
            this.sourceSysId = sourceSysId;
            this.targetSysId = targetSysId;
            this.createTimestamp = createTimestamp;
            this.charset = charset;
            this.contentType = contentType;
            this.extAttributes = extAttributes;
        }

        /**
         * For businessId "b1" and createTimestamp 1500 the output begins
         * TokenRequest{businessId='b1' and includes createTimestamp='1500'. The prefix matches the
         * outer class, so a full request prints as TokenRequest{header=TokenRequest{...}}.
         */
        @Override
        public String toString() {
            return "TokenRequest{" +
                    "businessId='" + businessId + '\'' +
                    ", sourceSysId='" + sourceSysId + '\'' +
                    ", targetSysId='" + targetSysId + '\'' +
                    ", createTimestamp='" + createTimestamp + '\'' +
                    ", charset='" + charset + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", extAttributes=" + extAttributes +
                    '}';
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getSourceSysId() {
            return sourceSysId;
        }

        public void setSourceSysId(String sourceSysId) {
            this.sourceSysId = sourceSysId;
        }

        public String getTargetSysId() {
            return targetSysId;
        }

        public void setTargetSysId(String targetSysId) {
            this.targetSysId = targetSysId;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public String getCharset() {
            return charset;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public TokenRequest.header.ExtAttributes getExtAttributes() {
            return extAttributes;
        }

        public void setExtAttributes(TokenRequest.header.ExtAttributes extAttributes) {
            this.extAttributes = extAttributes;
        }

        /**
         * Declares no members, so an instance carries no data, and extAttributes prints through
         * Object's default toString.
         */
        public static class ExtAttributes {

        }

    }
}
