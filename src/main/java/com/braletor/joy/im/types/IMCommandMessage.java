package com.braletor.joy.im.types;

/**
 * An IM command as posted on RxBus: its name, the sender's IM user id and its parsed data.
 */
public class IMCommandMessage<T> {

    private final String command;
    private final String senderId;
    private final T data;

    public IMCommandMessage(String command, String senderId, T data) {
        this.command = command;
        this.senderId = senderId;
        this.data = data;
    }

    public String getCommand() {
        return command;
    }

    public String getSenderId() {
        return senderId;
    }

    public T getData() {
        return data;
    }
}
