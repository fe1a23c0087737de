package encoders;

/** Writes the fields of one value into an encoder context. */
public interface ObjectEncoder extends app.protobuf.ObjectEncoder {
}
