/*
 * Receives named fields while an object is encoded. Each add method returns a context, so calls
 * can be chained.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    /**
     * Takes any value, where the other add methods each take one primitive type.
     */
    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
