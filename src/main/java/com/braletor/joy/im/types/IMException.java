package com.braletor.joy.im.types;

/**
 * An IM SDK error: its code and message.
 */
public class IMException extends RuntimeException {

    private final int code;

    public IMException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
