/*
 * Turns a ScorecardHole into JSON holding only a holeThrows array; the objectId, layout hole and
 * sync state are left out.
 */
package com.fenvilin.udisclive.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ScorecardHoleSerializer implements JsonSerializer<ScorecardHole> {
    @Override
    public JsonElement serialize(ScorecardHole src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonHole = new JsonObject();
        JsonArray jsonHoleThrows = new JsonArray();
        for (ScorecardHoleThrow holeThrow : src.getHoleThrows()) {
            // Hands each throw to the context as ScorecardHoleThrow.class, so whatever adapter
            // Gson has for that type shapes the elements, kept in list order.
            JsonElement element = context.serialize(holeThrow, ScorecardHoleThrow.class);
            jsonHoleThrows.add(element);
        }
        jsonHole.add("holeThrows", jsonHoleThrows);

        return jsonHole;
    }
}
