package com.evlaza.common.utils.time;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.ZonedDateTime;

/**
 * One supplied formatter serves both directions, so strings written by this adapter read back with
 * the same pattern.
 */
public class DateTimeAdapter implements JsonDeserializer, JsonSerializer<ZonedDateTime> {
    private final org.threeten.bp.format.DateTimeFormatter formatter;

    public DateTimeAdapter(org.threeten.bp.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public JsonElement serialize(ZonedDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(formatter.format(src));
    }

    /**
     * An empty string becomes null instead of being parsed.
     */
    @Override
    public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String dateStr = json.getAsString();
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        } else {
            return formatter.parse(dateStr, ZonedDateTime.FROM);
        }
    }
}
