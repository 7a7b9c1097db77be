/*
 * Message content with tag "app:notice" that carries one notice string; it is registered with flag
 * 1, unlike the flag 3 used by the contest, fight and grab messages. encode() and the byte[]
 * constructor convert the string to and from UTF-8 JSON under the key "notice". writeToParcel()
 * and the Parcel constructor carry it through a Parcel.
 */
package com.braletor.joy.im.message;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:notice", flag = 1)
public class NoticeMessage extends MessageContent {

    private String notice;

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        try {
            // Encoding errors here go to android.util.Log, while decoding below uses Timber. A
            // null notice drops the key from the JSON.
            jsonObject.put("notice", notice);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, notice);
    }


    public static final Parcelable.Creator<NoticeMessage> CREATOR = new Parcelable.Creator<NoticeMessage>() {
        @Override
        public NoticeMessage createFromParcel(Parcel source) {
            return new NoticeMessage(source);
        }

        @Override
        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };

    /**
     * Reads the one string written by writeToParcel.
     */
    public NoticeMessage(Parcel in) {
        this.notice = ParcelUtils.readFromParcel(in);
    }

    public NoticeMessage(byte[] in) {
        String jsonStr = null;

        try {
            jsonStr = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "NoticeMessage");
        }

        // A missing "notice" key or unparsable JSON leaves notice null; parse errors are logged,
        // not thrown.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("notice"))
                notice = jsonObject.optString("notice");
        } catch (JSONException e) {
            Timber.e(e, "NoticeMessage");
        }
    }

    public NoticeMessage() {
    }



    /**
     * Builds an outgoing notice through the no-arg constructor and the setter.
     */
    public static NoticeMessage obtain(String notice) {
        NoticeMessage obj = new NoticeMessage();
        obj.setNotice(notice);
        return obj;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
