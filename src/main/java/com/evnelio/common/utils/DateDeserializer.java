/*
 * Lets Gson turn a JSON value into a GregorianCalendar by reading it as a string and handing that
 * text to DateHelper.parseDateTimeToGregorian, whose result is returned unchanged.
 */
package com.evnelio.common.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;

public class DateDeserializer implements JsonDeserializer<GregorianCalendar> {

    @Override
    public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String date = json.getAsString();
        GregorianCalendar cal = DateHelper.parseDateTimeToGregorian(date);
        return cal;
    }

}
