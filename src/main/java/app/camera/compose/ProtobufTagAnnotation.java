/*
 * Implements the Marked annotation interface as a plain object carrying a tag number, with the
 * integer encoding fixed at DEFAULT. The encoder configurations build their nested descriptors
 * from it.
 */
package app.camera.compose;

public final class ProtobufTagAnnotation implements Marked {
    public final int tag;

    public ProtobufTagAnnotation(int tag) {
        this.tag = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return Marked.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTagAnnotation)) {
            return false;
        }
        // Only instances of this class reach this cast.
        ProtobufTagAnnotation other = (ProtobufTagAnnotation) (Marked) obj;
        // Equality rests on the tag alone, since both sides use DEFAULT; another Marked
        // implementation is never equal.
        if (this.tag == other.tag) {
            IntEncoding comparison = IntEncoding.DEFAULT;
            other.getClass();
            if (comparison.equals(comparison)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Enum hashCode is identity-based, so this value is stable within one run but not across
        // runs; equal tags still hash equally.
        return (this.tag ^ 0xde0d66) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + ", intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
