package encoders;

import app.protobuf.FieldDescriptor;

import java.io.IOException;

/** Where object encoders add the fields of the value they write. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
