/*
 * Deprecated message content with tag "app:contest" that holds one contest_config string. It has
 * the same shape as Contest2Message but registers its own tag, so the library treats the two as
 * distinct message types. JSON goes through encode() and the byte[] constructor; Parcel data goes
 * through writeToParcel() and the Parcel constructor.
 */
package com.braletor.joy.im.message;

import timber.log.Timber;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@MessageTag(value = "app:contest", flag = 3)
public class ContestMessage extends MessageContent {

    private String contest_config; // 比赛规则配置


    /**
     * Produces {"contest_config": ...} as UTF-8 bytes; with a null field the key is dropped,
     * because put with a null value removes it.
     */
    @Override
    public byte[] encode() {
        JSONObject ob = new JSONObject();
        try {
            ob.put("contest_config", contest_config);
        } catch (JSONException e) {
            Timber.e(e, "JSONException");
        }

        try {
            return ob.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, contest_config);
    }


    public static final Parcelable.Creator<ContestMessage> CREATOR = new Parcelable.Creator<ContestMessage>() {
        @Override
        public ContestMessage createFromParcel(Parcel source) {
            return new ContestMessage(source);
        }

        @Override
        public ContestMessage[] newArray(int size) {
            return new ContestMessage[size];
        }
    };

    /**
     * Must read exactly what writeToParcel wrote: one string, in the same order.
     */
    public ContestMessage(Parcel in) {
        this.contest_config = ParcelUtils.readFromParcel(in);
    }


    /**
     * Sets contest_config only when the key exists; a JSONException is logged and the field keeps
     * its default of null.
     */
    public ContestMessage(byte[] in) {

        String jsonStr = null;

        try {
            jsonStr = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "ContestMessage");
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("contest_config"))
                contest_config = jsonObject.optString("contest_config");
        } catch (JSONException e) {
            Timber.e(e, "ContestMessage");
        }
    }

    /**
     * Needed by obtain(); contest_config stays null until it is set.
     */
    public ContestMessage() {
    }



    /**
     * Builds an outgoing message through the no-arg constructor and the setter.
     */
    public static ContestMessage obtain(String contest_config) {
        ContestMessage obj = new ContestMessage();
        obj.setContest_config(contest_config);
        return obj;
    }

    public String getContest_config() {
        return contest_config;
    }

    public void setContest_config(String contest_config) {
        this.contest_config = contest_config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
