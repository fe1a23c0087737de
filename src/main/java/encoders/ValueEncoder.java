package encoders;

import java.io.IOException;

/** Processes one value into an encoder context. */
public interface ValueEncoder {
    void process(Object value, Object context) throws IOException;
}
