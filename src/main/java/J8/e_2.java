package J8;

import java.io.IOException;

/**
 * Where an encoder writes the fields of one value (the encoders' ObjectEncoderContext, shortened):
 * each call adds the value of one field and hands back the context for the next.
 */
public interface e_2 {
    e_2 e(c_2 field, Object value) throws IOException;
}
