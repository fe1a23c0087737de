package app.camera.compose;

import java.lang.annotation.Annotation;

/**
 * Hand-built instance of the {@link D_2} protobuf annotation for one tag number, with the
 * DEFAULT integer encoding; it is the value stored under D_2 in a field's property map.
 */
public final class A_2 implements D_2 {
    public final int tag;

    public A_2(int tag) {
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
        return D_2.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof D_2)) {
            return false;
        }
        D_2 other = (D_2) obj;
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
