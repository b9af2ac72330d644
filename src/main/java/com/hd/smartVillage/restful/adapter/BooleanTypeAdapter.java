/*
 * Gson type adapter that reads a Boolean leniently from a JSON boolean, number or string, and
 * writes it back as a JSON boolean or null; read and write only delegate to the public readValue
 * and writeValue.
 */
package com.hd.smartVillage.restful.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter
        extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out,
                      Boolean value) throws IOException {
        writeValue(out, value);
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        return readValue(reader);
    }

    public void writeValue(JsonWriter out, Boolean value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    public Boolean readValue(JsonReader in)
            throws IOException {
        Boolean value;
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NUMBER:
                // Any non-zero integer is true and 0 is false, e.g. 1, 2 and -1 all give true;
                // nextInt throws NumberFormatException for a value such as 1.5.
                value = in.nextInt() != 0;
                break;
            case BOOLEAN:
                value = in.nextBoolean();
                break;
            case STRING:
                // parseBoolean yields true only for "true" in any letter case, so "TRUE" is true
                // while "1" or "yes" read as false.
                value = Boolean.parseBoolean(in.nextString());
                break;
            case NULL:
                in.nextNull();
                value = null;
                break;
            default:
                throw new IllegalStateException(
                        "Expected BOOLEAN or NUMBER but was " + jsonToken);
        }
        return value;
    }
}
