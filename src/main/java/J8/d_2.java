package J8;

import java.io.IOException;

/** Writes one value's fields into an encoder context (the encoders' ObjectEncoder, shortened). */
public interface d_2 {
    void a(Object value, Object context) throws IOException;
}
