/*
 * Encodes a ListWrapper by adding its list to the encoder context under a single field descriptor
 * named format. That descriptor is built once when the class loads, from a Payload field map that
 * uses ArgumentResolver(1).
 */
package app.ui2;

import java.io.IOException;
import java.util.HashMap;

import descriptors.JsonWriterHelper;
import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import properties.RememberHelper;

public final class FormatEncoder implements ObjectEncoderMarker {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    public static final FieldDescriptor FORMAT_DESCRIPTOR;

    static {
        // The descriptor is built in the static initializer, so every encode call shares the same
        // instance.
        HashMap builder = JsonWriterHelper.field(Payload.class, new ArgumentResolver(1));
        FORMAT_DESCRIPTOR = new FieldDescriptor("format", RememberHelper.wrap(builder));
    }

    @Override // encoding.ObjectEncoderMarker
    public final void encode(Object value, Object context) throws IOException {
        // These casts throw ClassCastException when the value is not a ListWrapper or the context
        // is not an ObjectEncoderContext.
        ListWrapper listWrapper = (ListWrapper) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        ProfileViewModel list = listWrapper.list;
        objectEncoderContext.add(FORMAT_DESCRIPTOR, list);
    }
}
