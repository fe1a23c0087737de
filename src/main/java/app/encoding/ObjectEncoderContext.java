package app.encoding;

import app.protobuf.FieldDescriptor;
import java.io.IOException;

/** Where an object encoder writes the fields of a value. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
