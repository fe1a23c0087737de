package app.protobuf;

/** A value that the encoder can not write. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
