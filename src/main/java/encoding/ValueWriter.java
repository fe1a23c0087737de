package encoding;

import java.io.IOException;

/** Writes one value's fields into a writer context (an object encoder named for writing). */
public interface ValueWriter {
    void write(Object value, Object context) throws IOException;
}
