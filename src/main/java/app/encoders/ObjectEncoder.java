package app.encoders;

/** An object encoder under the name the link handlers implement. */
public interface ObjectEncoder extends app.protobuf.ObjectEncoder {
}
