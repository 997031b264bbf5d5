package com.selvelio.rsapp_android.service;

/**
 * A reply the server refused (its service code and message).
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
