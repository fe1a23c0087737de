package app.camera.compose;

import java.lang.annotation.Annotation;

/**
 * Hand-built instance of the {@link Protobuf} protobuf annotation for one tag number, with the
 * DEFAULT integer encoding; it is the value stored under Protobuf in a field's property map.
 */
public final class ProtobufImpl implements Protobuf {
    public final int tag;

    public ProtobufImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf other = (Protobuf) obj;
        return tag == other.tag() && intEncoding().equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // As for an annotation: the sum of (127 * name hash) ^ value hash over the members.
        return ((127 * "tag".hashCode()) ^ tag) + ((127 * "intEncoding".hashCode()) ^ intEncoding().hashCode());
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + ", intEncoding=" + intEncoding() + ")";
    }
}
