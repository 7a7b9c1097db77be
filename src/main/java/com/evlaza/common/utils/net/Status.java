/*
 * Holds an integer code set at construction and exposes it to other packages through getCode.
 */
package com.evlaza.common.utils.net;

public class Status {
    int code;

    public Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
