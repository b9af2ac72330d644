package com.hd.smartVillage.nettylib.vo;

/**
 * A message from the door station; only its "method" key is read.
 */
public class AnswerRepBean {

    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "AnswerRepBean{" +
                "method='" + method + '\'' +
                '}';
    }
}
