/*
 * Turns a JSON value into a Default. A primitive becomes a Default holding its string form, except
 * "-", which maps to null, as do JSON null, arrays and objects. Serialization is not supported,
 * since write always throws.
 */
package com.aldevio.android.tools.alert_data.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.aldevio.android.tools.alert_data.model.add_alert.Default;

public class DefaultTypeAdapter extends TypeAdapter<Default> {
    @Override
    public void write(JsonWriter jsonWriter, Default object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Default read(JsonReader in) throws MalformedJsonException {
        Gson gson = new Gson();
        JsonElement jsonElement = gson.fromJson(in, JsonElement.class);

        if (jsonElement.isJsonNull()) {
            return null;
        }
        if (jsonElement.isJsonPrimitive()) {
            // "-" stands for no default value
            String jsonString = jsonElement.getAsString();
            // For example, the number 5 yields a Default with value "5", the boolean true yields
            // "true", and "-" yields null.
            if(!jsonString.equals("-")) {
                Default defaultValue = new Default();
                defaultValue.setValue(jsonString);
                return defaultValue;
            }else {
                return null;
            }
        } else if (jsonElement.isJsonArray() || jsonElement.isJsonObject()) {
            // Structured values carry no usable default here, so they are dropped instead of
            // raising an error.
            return null;
        } else {
            throw new MalformedJsonException("Cannot parse: " + jsonElement);
        }
    }
}
