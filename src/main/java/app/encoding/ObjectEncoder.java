package app.encoding;

/** An encoder of one type of value (see app.protobuf.ObjectEncoder). */
public interface ObjectEncoder extends app.protobuf.ObjectEncoder {
}
