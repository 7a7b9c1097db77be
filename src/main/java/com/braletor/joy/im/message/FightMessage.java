/*
 * Message content with tag "app:fight" that carries a fight id, a voice room id, a game id and a
 * server URL. encode() and the byte[] constructor turn the four fields into and out of one UTF-8
 * JSON object keyed by the field names. writeToParcel() and the Parcel constructor copy them
 * through a Parcel in the fixed order fight_id, voice_room_id, game_id, server_url. obtain()
 * assembles an outgoing message from all four values.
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

@MessageTag(value = "app:fight", flag = 3)
public class FightMessage extends MessageContent {

    private long fight_id; // 匹配到的一局pk对局id

    private String  game_id;

    private String  server_url;

    /**
     * Like fight_id, stays 0 when its key is missing from decoded JSON, because long fields cannot
     * be null.
     */
    private long voice_room_id ;


    @Override
    public byte[] encode() {
        JSONObject ob = new JSONObject();
        try {
            // The two longs are always written. The strings are dropped from the JSON when null,
            // because put removes the key for a null value.
            ob.put("fight_id", fight_id);
            ob.put("voice_room_id", voice_room_id);
            ob.put("game_id", game_id);
            ob.put("server_url", server_url);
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
        // This order is a contract with the Parcel constructor: two longs, then two strings.
        // Reordering one side without the other swaps the values.
        ParcelUtils.writeToParcel(dest, fight_id);
        ParcelUtils.writeToParcel(dest, voice_room_id);
        ParcelUtils.writeToParcel(dest, game_id);
        ParcelUtils.writeToParcel(dest, server_url);
    }


    public static final Parcelable.Creator<FightMessage> CREATOR = new Parcelable.Creator<FightMessage>() {
        @Override
        public FightMessage createFromParcel(Parcel source) {
            return new FightMessage(source);
        }

        @Override
        public FightMessage[] newArray(int size) {
            return new FightMessage[size];
        }
    };

    public FightMessage(Parcel in) {
        this.fight_id = ParcelUtils.readLongFromParcel(in);
        this.voice_room_id = ParcelUtils.readLongFromParcel(in);
        this.game_id = ParcelUtils.readFromParcel(in);
        this.server_url = ParcelUtils.readFromParcel(in);

    }


    public FightMessage(byte[] in) {

        String jsonStr = null;

        try {
            jsonStr = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "ContestMessage");
        }

        // Each key is applied only if present, so a partial object fills what it can. A parse
        // failure is logged and leaves all four fields at their defaults, 0 or null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("fight_id"))
                fight_id = jsonObject.optLong("fight_id");
            if (jsonObject.has("voice_room_id"))
                voice_room_id = jsonObject.optLong("voice_room_id");
            if (jsonObject.has("game_id"))
                game_id = jsonObject.optString("game_id");
            if (jsonObject.has("server_url"))
                server_url = jsonObject.optString("server_url");
        } catch (JSONException e) {
            Timber.e(e, "ContestMessage");
        }
    }

    public FightMessage() {
    }



    /**
     * The argument order (fight, voice room, game, server) differs from the field declaration
     * order but matches the JSON and Parcel order.
     */
    public static FightMessage obtain(long fight_id, long voice_room_id, String game_id, String server_url) {
        FightMessage obj = new FightMessage();
        obj.setFight_id(fight_id);
        obj.setVoice_room_id(voice_room_id);
        obj.setGame_id(game_id);
        obj.setServer_url(server_url);
        return obj;
    }

    public long getFight_id() {
        return fight_id;
    }

    public void setFight_id(long fight_id) {
        this.fight_id = fight_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public long getVoice_room_id() {
        return voice_room_id;
    }

    public void setVoice_room_id(long voice_room_id) {
        this.voice_room_id = voice_room_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
