/*
 * Defines the base type for every chat message. It declares ten integer view types, the command
 * name strings, and abstract accessors for the properties all messages share. Two messages are
 * equal when they have the same runtime class and the same messageId. Subclasses supply the
 * accessors, and the ones shown build their instances through builders.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

/**
 * 所有消息的基类，定义了消息类型等公共参数
 */
abstract public class IMMessage {

    /**
     * Values run from 0 to 9 with no gaps. Text, contest, unknown and fight come as send/receive
     * pairs, while notice and grab have one value each.
     */
    public static final int TYPE_TEXT_SEND = 0;
    public static final int TYPE_TEXT_RECEIVE = 1;
    public static final int TYPE_CONTEST_SEND = 2;
    public static final int TYPE_CONTEST_RECEIVE = 3;
    public static final int TYPE_NOTICE = 4;
    public static final int TYPE_GRAB = 5;
    public static final int TYPE_UNKNOWN_SEND = 6;
    public static final int TYPE_UNKNOWN_RECEIVE = 7;
    public static final int TYPE_FIGHT_SEND = 8;
    public static final int TYPE_FIGHT_RECEIVE = 9;

    // 消息的唯一ID
    abstract public int messageId();

    // 消息对应的UUID，可能为null
    @Nullable
    abstract public String messageUID();

    // 会话id
    abstract public String conversationId();

    // 是否未读
    abstract public boolean unread();

    // 消息时间
    abstract public ZonedDateTime messageTime();

    // 发送者
    abstract public User sender();

    // 发送状态
    abstract public int status();

    // 会话类型
    abstract public int conversationType();

    /**
     * 命令消息的指令
     */
    public static final String COMMAND_STREAM_CHANGE = "COMMAND_STREAM_CHANGE";
    /**
     * Each command string is identical to its constant's name, and comparisons against it are
     * exact and case-sensitive.
     */
    public static final String COMMAND_CANCEL_CONTEST = "COMMAND_CANCEL_CONTEST";
    public static final String COMMAND_ACCEPT_CONTEST = "COMMAND_ACCEPT_CONTEST";

    public static final String COMMAND_CANCEL_BATTLE = "COMMAND_CANCEL_BATTLE";
    public static final String COMMAND_ACCEPT_BATTLE = "COMMAND_ACCEPT_BATTLE";

    // 删除好友
    public static final String COMMAND_DELETE_FRIEND = "COMMAND_DELETE_FRIEND";

    @Override
    public boolean equals(Object obj) {
        // 同一类型且messageId相同即视为相等
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because the runtime class must match, a text message and a notice message with the same
        // messageId are never equal.
        if (getClass() != obj.getClass())
            return false;

        IMMessage other = (IMMessage) obj;
        // Only messageId is compared; uid, time, sender, status and content are ignored. So two
        // copies of one message with different status compare equal.
        if (this.messageId() != other.messageId())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the decimal string of messageId, which agrees with equals because equal ids give
        // equal strings. Example: messageId 7 hashes "7" to 55, giving 31 * 1 + 55 = 86.
        result = prime * result + String.valueOf(this.messageId()).hashCode();
        return result;
    }
}
