package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** JSON of the stand-in server: maps, lists, strings, numbers and booleans, through Moshi. */
public final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private Json() {
    }

    public static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    public static Object read(String json) {
        try {
            return ADAPTER.fromJson(json);
        } catch (IOException | RuntimeException e) {
            throw ApiError.of(400, "bad_json", "The body is not JSON: " + e.getMessage());
        }
    }

    /** A JSON object from key/value pairs, in order; null values are left out. */
    public static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }
}
