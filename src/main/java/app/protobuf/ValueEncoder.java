package app.protobuf;

import java.io.IOException;

/** Writes a value that is not a message (e.g. a wrapped number) into a field context. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
