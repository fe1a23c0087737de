/*
 * Identifies one field for encoders by a name plus a map of annotations keyed by annotation class.
 * Equality and hashing use both the name and the whole map, so separately built descriptors with
 * the same contents act as the same key.
 */
package encoding;

import io.sentry.R0_2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    /**
     * Stored as given, not copied; of supplies Collections.emptyMap(), which cannot be modified.
     */
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static R0_2 builder(String name) {
        return new R0_2(7, name, null);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Looks up the annotation under the given class key and casts it; the result is null when
     * there is no entry, as with every descriptor made by of.
     */
    public final Annotation getProperty(Class type) {
        Map map = this.properties;
        return (Annotation) map.get(type);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public final int hashCode() {
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
