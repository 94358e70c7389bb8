/*
 * Reads a JSON value into an ArrayList of TailItem, taking either a JSON array or a string holding
 * array JSON, with JSON null giving null. Serialising through this adapter throws
 * UnsupportedOperationException.
 */
package com.aldevio.android.api.typeadapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.aldevio.android.models.TailItem;

import java.util.ArrayList;

public class TailItemsListTypeAdapter extends TypeAdapter<ArrayList<TailItem>> {

    @Override
    public void write(JsonWriter out, ArrayList<TailItem> value) {
        throw new UnsupportedOperationException();
    }

    /**
     * The value is read into a JsonElement so its shape can be tested first. A new default Gson
     * performs the conversion, so adapters registered on the outer Gson do not apply to each
     * TailItem.
     */
    @Override
    public ArrayList<TailItem> read(JsonReader in) throws MalformedJsonException {
        Gson gson = new Gson();
        JsonElement element = gson.fromJson(in, JsonElement.class);

        if (element.isJsonNull()) {
            return null;
        } else if (element.isJsonArray()) {
            return gson.fromJson(element.getAsJsonArray(), TypeToken.getParameterized(ArrayList.class, TailItem.class).getType());
        } else if (element.isJsonPrimitive()) {
            return gson.fromJson(element.getAsJsonPrimitive().getAsString(), TypeToken.getParameterized(ArrayList.class, TailItem.class).getType());
        } else {
            // Only a JSON object reaches here.
            throw new MalformedJsonException("Cannot parse: " + element);
        }
    }
}
