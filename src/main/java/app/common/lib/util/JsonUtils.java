/*
 * Reads and writes JSON through one shared Gson instance.
 */
package app.common.lib.util;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Null for missing or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
