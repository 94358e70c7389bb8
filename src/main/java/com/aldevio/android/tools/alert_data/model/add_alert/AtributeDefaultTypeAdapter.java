/*
 * Reads a JSON value into an ArrayList<Object> through Gson, accepting either a real JSON array or
 * a primitive whose string content is itself JSON array text. JSON null yields null, and a JSON
 * object raises MalformedJsonException. Serialization is not supported, since write always throws.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AtributeDefaultTypeAdapter extends TypeAdapter<ArrayList<Object>> {
    @Override
    public void write(JsonWriter jsonWriter, ArrayList<Object> object) throws IOException {
        throw new UnsupportedOperationException();
    }
    @Override
    public ArrayList<Object> read(JsonReader in) throws IOException {
        Gson gson = new Gson();
        // The value is buffered as a JsonElement first, so its shape can be checked before a parse
        // path is chosen.
        JsonElement jsonElement = gson.fromJson(in, JsonElement.class);
        ArrayList<Object> atribute = null;
        if (jsonElement.isJsonNull()) {
            return null;
        }
        if (jsonElement.isJsonArray()) {
            JsonArray arr = jsonElement.getAsJsonArray();
            // With Object as the element type, Gson applies its default mapping, so numbers come
            // back as Double and nested objects as maps.
            Type listType = TypeToken.getParameterized(ArrayList.class, Object.class).getType();
            atribute = gson.fromJson(arr,listType);
        } else if (jsonElement.isJsonPrimitive()) {
            // a primitive holds the list as a JSON string
            String jsonString = jsonElement.getAsJsonPrimitive().getAsString();
            Type listType = TypeToken.getParameterized(ArrayList.class, Object.class).getType();
            // For example, the primitive "[\"a\",1]" parses to a list holding "a" and 1.0.
            atribute = gson.fromJson(jsonString, listType);
        } else {
            throw new MalformedJsonException("Cannot parse: " + jsonElement);
        }
        return atribute;
    }
}
