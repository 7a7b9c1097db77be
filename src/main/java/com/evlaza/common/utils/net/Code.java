/*
 * Holds an integer code set at construction, with no accessor, so only classes in this package can
 * read it.
 */
package com.evlaza.common.utils.net;

public class Code {
    int code;

    public Code(int code) {
        this.code = code;
    }
}
