/*
 * Wraps an io.rong.imlib Message together with an int left and an offline flag as one immutable
 * value built through create().
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;

import io.rong.imlib.model.Message;

@AutoValue
public abstract class MessageReceive {

    abstract public Message message();

    abstract public int left();

    abstract public boolean offline();

    public static MessageReceive create(Message message, int left, boolean offline) {
        return new AutoValue_MessageReceive(message, left, offline);
    }
}
