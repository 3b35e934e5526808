package com.lanrolix.li.easy.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson based JSON conversions.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Fields are filled by name; a JSON string holding a number may fill an int field.
     */
    public static <T> T jsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String mapToJson(Map<String, String> map) {
        return gson.toJson(map);
    }
}
