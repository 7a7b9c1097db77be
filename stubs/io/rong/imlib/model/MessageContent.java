/*
 * Stand-in for the IM SDK (io.rong.imlib.model): the body of a message. Each type encodes itself
 * to bytes; the receiving side rebuilds it with the type's (byte[]) constructor.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
