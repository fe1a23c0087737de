package encoding;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The property maps of encoder field descriptors, as the registrars build them one field after
 * another: a map from the property's annotation type to its value (e.g. a protobuf tag), frozen
 * into an unmodifiable copy once the field is complete, then the next field's tag.
 */
public final class FieldProperties {
    private FieldProperties() {
    }

    /** A new property map holding one property: the value under its annotation type. */
    public static HashMap of(Class type, Object property) {
        HashMap properties = new HashMap();
        properties.put(type, property);
        return properties;
    }

    /** The finished properties of a field: an unmodifiable copy, so later changes do not leak in. */
    public static Map freeze(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /**
     * Completes the field whose properties are given and starts the next one: the property of the
     * same kind as the given one, for the tag number given.
     */
    public static Object next(Map properties, int tag) {
        freeze(properties);
        Iterator values = properties.values().iterator();
        if (!values.hasNext()) {
            throw new IllegalArgumentException("No property to follow");
        }
        Object previous = values.next();
        try {
            Constructor constructor = previous.getClass().getConstructor(int.class);
            return constructor.newInstance(tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Property " + previous.getClass().getName() + " takes no tag", e);
        }
    }
}
