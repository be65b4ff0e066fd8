/*
 * Holds one lazily created Gson that writes null fields, does not HTML-escape, and reads int, long
 * and double values (boxed and primitive) through an adapter. The adapter turns an empty string or
 * the text "null" into the matching zero. The toJson and fromJson wrappers pass straight through
 * to that Gson.
 */
package com.example.administrator.shawbeframe.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonHelper {

    /**
     * Volatile together with the inner second check in getGsonHelper, so that two racing threads
     * cannot each build an instance and the finished object is visible to both.
     */
    private static volatile GsonHelper gsonHelper;
    private Gson gson;

    private GsonHelper() {
        // Each number type is registered for both its boxed and primitive form; the type name
        // decides which zero and which getter the adapter uses.
        gson = new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Integer.class, new AdapterNumberDefault0("int"))
                .registerTypeAdapter(int.class, new AdapterNumberDefault0("int"))
                .registerTypeAdapter(Double.class, new AdapterNumberDefault0("double"))
                .registerTypeAdapter(double.class, new AdapterNumberDefault0("double"))
                .registerTypeAdapter(Long.class, new AdapterNumberDefault0("long"))
                .registerTypeAdapter(long.class, new AdapterNumberDefault0("long"))
                .disableHtmlEscaping()
                .create();
    }

    public static GsonHelper getGsonHelper() {
        if (gsonHelper == null) {
            synchronized (GsonHelper.class) {
                if (gsonHelper == null) {
                    gsonHelper = new GsonHelper();
                }
            }
        }
        return gsonHelper;
    }

    public Gson getGson() {
        return gson;
    }

    //-------------------- 序列化与反序列化处理 ------------------//
    public String toJson(Object entity) {
        return gson.toJson(entity);
    }

    public String toJson(Object entity, Type type) {
        return gson.toJson(entity, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    //-------------------- 以下适配器主要处理返回值为null时，默认为0 ------------------//
    public class AdapterNumberDefault0 implements JsonDeserializer<Number>, JsonSerializer<Number> {

        private String typeName;

        public AdapterNumberDefault0(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public Number deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Example: "" or "null" read into a double field gives 0.0, into a long 0L, and
                // into an int 0. An exception from getAsString, as for an object or array, is
                // swallowed and the code falls through to the parse below.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    if (this.typeName.equals("double")) {
                        return 0.0;
                    }
                    if (this.typeName.equals("long")) {
                        return 0L;
                    }
                    return 0;
                }
            } catch (Exception ignore) {
            }
            // "12" parses as 12, while "abc" raises NumberFormatException and surfaces as
            // JsonSyntaxException.
            try {
                switch (this.typeName) {
                    case "int":
                        return json.getAsInt();
                    case "double":
                        return json.getAsDouble();
                    case "long":
                        return json.getAsLong();
                }
                // A type name other than the three above is read as an int.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the number unchanged.
            return new JsonPrimitive(src);
        }
    }
}
