/*
 * Gson deserializer that builds a MomentItem.ButtonType.ButtonStyle from either a nested JSON
 * object or a JSON string whose text is that object, and returns null for any other shape.
 */
package com.dordenix.garvelor.data.gson;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem;

import java.lang.reflect.Type;

@StabilityInferred(parameters = 1)
public final class ButtonStyleSerializer implements JsonDeserializer<MomentItem.ButtonType.ButtonStyle> {

    @Override
    public MomentItem.ButtonType.ButtonStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null) {
            return null;
        }
        if (json instanceof JsonPrimitive) {
            JsonPrimitive obj = (JsonPrimitive)json;
            // The style may arrive as a JSON string holding the object
            if (obj.isString()) {
                return new GsonBuilder().create().fromJson(obj.getAsString(), MomentItem.ButtonType.ButtonStyle.class);
            }
        } else if (json instanceof JsonObject) {
            // A fresh default Gson is used instead of the context, so this deserializer is not
            // re-entered for the same type, and adapters registered on the outer Gson do not apply
            // to the style's fields.
            return new GsonBuilder().create().fromJson(json, MomentItem.ButtonType.ButtonStyle.class);
        }
        // Numbers, booleans, JSON null and arrays all end up here.
        return null;
    }
}
