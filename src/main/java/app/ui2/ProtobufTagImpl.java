/*
 * Value object for a Payload annotation with an integer tag, whose equals, hashCode and toString
 * are built from that tag and IntEncoding.DEFAULT.
 */
package app.ui2;

public final class ProtobufTagImpl implements Payload {
    public final int tag;

    public ProtobufTagImpl(int tag) {
        this.tag = tag;
    }

    public Class annotationType() {
        return Payload.class;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            Payload other = object instanceof ProtobufTagImpl ? (Payload)object : null;
            if (other == null) {
                return false;
            } else {
                ProtobufTagImpl otherImpl = (ProtobufTagImpl)other;

                // Both sides use IntEncoding.DEFAULT, so two instances are equal when their tags
                // match, and an object of any other class is never equal.
                if (tag == otherImpl.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public int hashCode() {
        // Example for tag 1: 1 ^ 0xde0d66 is 0xde0d67, which is added to the encoding's hash after
        // its own XOR.
        return (tag ^ 0xde0d66) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + ", intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
