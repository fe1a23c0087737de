/*
 * Encodes one object through a context that is passed as a plain Object.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, Object objectEncoderContext) throws IOException;
}
