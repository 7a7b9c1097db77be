package com.ixnefen.transcoder.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * The full stack trace, causes included, as text for the log.
     */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }
}
