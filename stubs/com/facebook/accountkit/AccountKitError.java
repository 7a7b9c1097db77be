/*
 * Stand-in for Facebook Account Kit (com.facebook.accountkit): why a sign-in failed.
 */
package com.facebook.accountkit;

public final class AccountKitError {

    public enum Type {
        /**
         * INTERNAL_ERROR is the only kind here; the library's Type has several more.
         */
        INTERNAL_ERROR("Account Kit internal error");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
