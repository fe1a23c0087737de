package app.protobuf;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * A field of an encoded message: its name and its properties, each keyed by the annotation type
 * (the protobuf tag under {@code Protobuf.class}).
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** The property stored under the annotation type, or null. */
    public Annotation getProperty(Class type) {
        return (Annotation) properties.get(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        return properties.hashCode() + name.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
