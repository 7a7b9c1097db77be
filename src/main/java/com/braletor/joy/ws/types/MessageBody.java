/*
 * Generic envelope pairing a message type string with a payload of type D, both marked @Expose for
 * Gson setups that serialize only exposed fields. The is* checks compare type against fixed names
 * with TextUtils.equals, which treats two nulls as equal, so a null type makes every check false.
 */
package com.braletor.joy.ws.types;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageBody<D> {
    /**
     * 消息类型
     */
    @Expose
    private String type;
    /**
     * 消息内容对应的类
     */
    @Expose
    @SerializedName("data")
    private D data;

    public MessageBody(String type, D data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * type is mutable through setType, so each check reflects the latest value set, not the one
     * given to the constructor.
     */
    public boolean isMatchSuccess() {
        return TextUtils.equals(type, "match_success");
    }

    public boolean isReady() {
        return TextUtils.equals(type, "ready");
    }

    public boolean isLeave() {
        return TextUtils.equals(type, "leave");
    }

    public boolean isError() {
        return TextUtils.equals(type, "error");
    }

    public boolean isFight() {
        return TextUtils.equals(type, "fight");
    }

    public boolean isStreamChange() {
        return TextUtils.equals(type, "stream_change");
    }
}
