package encoders;

import java.io.IOException;

/** Where a value encoder writes a single value. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;
}
