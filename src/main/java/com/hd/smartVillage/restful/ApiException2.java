/*
 * Unchecked exception that carries a numeric code and a message in public fields.
 */
package com.hd.smartVillage.restful;

public class ApiException2 extends RuntimeException {
    public int code;
    public String message;

    public ApiException2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
