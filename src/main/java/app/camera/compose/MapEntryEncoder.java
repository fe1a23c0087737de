/*
 * ObjectEncoder chosen by a type code: code 0 writes a Map.Entry as a key field followed by a
 * value field, and every other code rejects the value.
 */
package app.camera.compose;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {

    public final int type;

    /**
     * Type 1 falls to the default branch, so this instance throws an EncodingException for any
     * value.
     */
    public static final MapEntryEncoder DEFAULT_INSTANCE = new MapEntryEncoder(1);

    public static final MapEntryEncoder ENTRY_INSTANCE = new MapEntryEncoder(0);

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.type) {
            case 0: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
                Charset charset = ProtobufWriter.UTF_8;
                // The key is added before the value, each under the ProtobufWriter descriptor for
                // its role, and the entry's objects are passed unchanged.
                encoderContext.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
                encoderContext.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
                return;
            }
            default: {
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
                // The message carries the value's canonical class name; for a class without one,
                // String.valueOf turns the null into "null".
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            }
        }
    }
}
