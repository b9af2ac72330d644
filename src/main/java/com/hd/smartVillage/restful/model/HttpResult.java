package com.hd.smartVillage.restful.model;

import com.hd.smartVillage.restful.ResultCode;

/**
 * Envelope of every REST reply: {"code":"00000","message":"...","data":{...}}.
 * The code is read by the StringCodeEnumAdapter registered on the Gson instance, so an unknown
 * code becomes ResultCode.UNKNOWN.
 */
public class HttpResult<T> {
    private ResultCode code;
    private String message;
    private T data;

    public HttpResult() {
    }

    public ResultCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
