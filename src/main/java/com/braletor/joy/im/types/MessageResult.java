/*
 * Pairs an io.rong.imlib Message with an int status and offers a check for each of three known
 * status codes.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;

import io.rong.imlib.model.Message;

@AutoValue
public abstract class MessageResult {

    /**
     * The three codes are negative and distinct. Any other status makes all three isX checks
     * return false.
     */
    public static final int SUCCESS = -1000;

    public static final int ATTACHED = -1001;

    public static final int ERROR = -1002;

    abstract public Message message();

    abstract public int status();

    public static MessageResult create(Message message, int status) {
        return new AutoValue_MessageResult(message, status);
    }

    /**
     * Returns a new result that holds the given message and the same status, leaving this result
     * unchanged.
     */
    public MessageResult patchMessage(Message message) {
        return create(message, status());
    }

    public boolean isSuccess() {
        return status() == SUCCESS;
    }

    public boolean isAttached() {
        return status() == ATTACHED;
    }

    public boolean isError() {
        return status() == ERROR;
    }
}
