package J8;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * A field of an encoded message (the encoders' FieldDescriptor under its shortened name): its
 * name and its properties, each keyed by the annotation type (e.g. the protobuf tag).
 */
public final class c_2 {
    public final String a;
    public final Map b;

    public c_2(String name, Map properties) {
        this.a = name;
        this.b = properties;
    }

    public static c_2 of(String name) {
        return new c_2(name, Collections.emptyMap());
    }

    /** The property stored under the annotation type, or null. */
    public Annotation getProperty(Class type) {
        return (Annotation) b.get(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) obj;
        return a.equals(other.a) && b.equals(other.b);
    }

    @Override
    public int hashCode() {
        return b.hashCode() + a.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + a + ", properties=" + b.values() + "}";
    }
}
