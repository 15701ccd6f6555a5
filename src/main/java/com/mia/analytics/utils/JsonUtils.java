/*
 * Converts objects to and from JSON with a Gson instance built fresh on each call, with adapters
 * registered for Date and Double. Dates are written as a string of epoch milliseconds and read
 * back from either that form or "yyyy-MM-dd HH:mm:ss" text. Whole-number Doubles are written
 * without a fraction. Both entry points return null instead of throwing on failure.
 */
package com.mia.analytics.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class JsonUtils {

    public static String toJson(Object object) {
        try {
            Gson gson = createGson();
            return gson.toJson(object);
        } catch (Exception e) {

        }

        return null;
    }


    public static <T> T fromJson(String json, Class<T> cls) {
        // Null or empty input returns null without calling Gson, which is how missing files read
        // by EventStorage turn into null objects.
        if(TextUtils.isEmpty(json)) return null;

        try {
            Gson gson = createGson();
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(Double.class, new DoubleAdapter());
        return builder.create();
    }

    private static final class DateAdapter implements JsonDeserializer, JsonSerializer {

        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            return parseDate(jsonElement);
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            Date date = (Date) src;
            // Milliseconds go out as a JSON string, e.g. "1500", not as a number; parseDate reads
            // either form through getAsString.
            return new JsonPrimitive("" + date.getTime());
        }

        private static Date parseDate(JsonElement jsonElement) throws JsonParseException {
            String s = jsonElement.getAsString();

            try {
                // Epoch milliseconds are tried first; the text form is tried only when that parse
                // fails.
                return new Date(Long.parseLong(s));
            } catch (Throwable ignored) {}

            try {
                // The text form is read in the default time zone, and text that matches neither
                // form gives null.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                return format.parse(s);
            } catch (Throwable ignored) {}
            return null;
        }

    }

    /**
     * A whole number is written without a fraction, so 3.0 (how Gson reads back a stored 3 into an
     * Object map) goes out as 3 again.
     */
    private static final class DoubleAdapter implements JsonSerializer {

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            Double value = (Double) src;
            // 3.0 equals its long 3 and is written as 3, while 2.5 keeps its fraction.
            if (value == value.longValue()) {
                return new JsonPrimitive(value.longValue());
            }
            return new JsonPrimitive(value);
        }
    }
}
