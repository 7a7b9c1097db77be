/*
 * Message content with tag "app:contest2" that carries one string, contest_config, in two formats.
 * encode() and the byte[] constructor round-trip it as a UTF-8 JSON object; writeToParcel() and
 * the Parcel constructor move it through a Parcel. Apart from the tag, it behaves like
 * ContestMessage.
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

@MessageTag(value = "app:contest2", flag = 3)
public class Contest2Message extends MessageContent {

    private String contest_config; // 比赛规则配置


    /**
     * A null contest_config leaves the key out, since JSONObject.put removes the mapping for a
     * null value, so decoding yields null again.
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


    public static final Parcelable.Creator<Contest2Message> CREATOR = new Parcelable.Creator<Contest2Message>() {
        @Override
        public Contest2Message createFromParcel(Parcel source) {
            return new Contest2Message(source);
        }

        @Override
        public Contest2Message[] newArray(int size) {
            return new Contest2Message[size];
        }
    };

    /**
     * Reads the single string written by writeToParcel; if fields are added, both sides must agree
     * on their order.
     */
    public Contest2Message(Parcel in) {
        this.contest_config = ParcelUtils.readFromParcel(in);
    }


    /**
     * Decoding errors are logged and swallowed, so an object is still built; a missing key or
     * unparsable JSON leaves contest_config null.
     */
    public Contest2Message(byte[] in) {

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

    public Contest2Message() {
    }



    /**
     * Factory for outgoing messages; equivalent to the no-arg constructor followed by the setter.
     */
    public static Contest2Message obtain(String contest_config) {
        Contest2Message obj = new Contest2Message();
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
