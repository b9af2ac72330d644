package com.hd.smartVillage.restful;

/**
 * Error handed to subscribers: a numeric code (an HTTP status, a server result code or one of the
 * local codes 100/101/102 chosen by ErrorHandler) plus a message meant for the user. The message
 * field is public so ErrorHandler can replace it after construction; getMessage() returns it.
 */
public class ApiException extends RuntimeException {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Wraps a server-side failure; the server's message is taken over as the message.
     */
    public ApiException(ApiException2 apiException, int code) {
        super(apiException);
        this.code = code;
        this.message = apiException.message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
