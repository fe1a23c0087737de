package fields;

import java.util.HashMap;
import java.util.Map;

/** Registers an encoder field's property map (json.JsonWriterHelper under the name these encoders use). */
public final class FieldDescriptors {
    private FieldDescriptors() {
    }

    public static Map register(HashMap properties) {
        return json.JsonWriterHelper.register(properties);
    }
}
