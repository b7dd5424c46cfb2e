/*
 * Writes a throw as JSON with its landing zone name and, when large enough, its distance rounded
 * to four decimals.
 */
package com.fenvilin.udisclive.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class ScorecardHoleThrowSerializer implements JsonSerializer<ScorecardHoleThrow> {
    @Override
    public JsonElement serialize(ScorecardHoleThrow src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonThrow = new JsonObject();
        jsonThrow.addProperty("landingZone", src.getLandingZone());
        // Distances of 0.0001 or less, including zero and negatives, are omitted. Rounding is
        // half-even through BigDecimal, so 12.345678 becomes 12.3457.
        if (src.getDistance() > 0.0001) {
            double distance = src.getDistance();
            distance = new BigDecimal(distance).setScale(4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            jsonThrow.addProperty("distance", distance);
        }

        return jsonThrow;
    }
}
