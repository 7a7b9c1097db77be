/*
 * Message content with tag "app:grab" that holds a notice text, a redirect link and that link's
 * label. It can be built by the public constructor or by obtain(); both take their arguments in
 * the order content, redirect_name, redirect_url. It is rebuilt from UTF-8 JSON by the byte[]
 * constructor and from a Parcel by the Parcel constructor. Both wire formats use that same field
 * order.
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

@MessageTag(value = "app:grab", flag = 3)
public class GrabMessage extends MessageContent {


    private String content;//通知内容

    private String redirect_url;//跳转链接

    private String redirect_name;//跳转链接文字

    /**
     * Private, so outside code must supply all three values; only obtain() uses it, before calling
     * the setters.
     */
    private GrabMessage() {

    }


    /**
     * The second argument is the link text and the third is the link, the reverse of the order in
     * which the fields are declared.
     */
    public GrabMessage(String content,String redirect_name,String redirect_url) {
        this.content = content;
        this.redirect_name = redirect_name;
        this.redirect_url = redirect_url;
    }

    @Override
    public byte[] encode() {
        JSONObject ob = new JSONObject();
        try {
            // Null fields are omitted from the JSON, since put with a null value removes the key;
            // they decode back to null.
            ob.put("content", content);
            ob.put("redirect_name", redirect_name);
            ob.put("redirect_url", redirect_url);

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
        // Must stay in step with the Parcel constructor, which reads the three strings in this
        // same order.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, redirect_name);
        ParcelUtils.writeToParcel(dest, redirect_url);
    }


    public static final Parcelable.Creator<GrabMessage> CREATOR = new Parcelable.Creator<GrabMessage>() {
        @Override
        public GrabMessage createFromParcel(Parcel source) {
            return new GrabMessage(source);
        }

        @Override
        public GrabMessage[] newArray(int size) {
            return new GrabMessage[size];
        }
    };

    public GrabMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        this.redirect_name = ParcelUtils.readFromParcel(in);
        this.redirect_url = ParcelUtils.readFromParcel(in);
    }


    public GrabMessage(byte[] in) {

        String jsonStr = null;

        try {
            jsonStr = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "ContestMessage");
        }

        // Keys are read independently, and any missing one leaves its field null. A JSONException
        // is only logged, so a malformed payload still yields an object whose fields are all null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("redirect_name"))
                redirect_name = jsonObject.optString("redirect_name");
            if (jsonObject.has("redirect_url"))
                redirect_url = jsonObject.optString("redirect_url");
        } catch (JSONException e) {
            Timber.e(e, "GrabMessage");
        }
    }

    /**
     * Equivalent to the three-argument constructor; it goes through the private constructor and
     * sets each field with its setter.
     */
    public static GrabMessage obtain(String content,String redirect_name,String redirect_url) {
        GrabMessage obj = new GrabMessage();
        obj.setContent(content);
        obj.setRedirect_name(redirect_name);
        obj.setRedirect_url(redirect_url);
        return obj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
