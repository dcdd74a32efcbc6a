/*
 * Converts a JSON millisecond count into a GregorianCalendar for Gson by way of DateHelper.
 */
package com.evnelio.common.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnelio.common.utils.DateHelper;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;

public class JsonMillisecDeserializer implements JsonDeserializer<GregorianCalendar> {
    @Override
    public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsLong also accepts a numeric string, so "1500" parses like 1500; the value goes back
        // to decimal text because the helper takes a string.
        String strDate = Long.toString(json.getAsJsonPrimitive().getAsLong());
        GregorianCalendar cal = DateHelper.parseMilisecToGregorian(strDate);
        return cal;
    }
}
