/*
 * Provides a singleton encoder; at class load it seals one Payload annotation map made with
 * ArgumentResolver(1), with no tagged nesting.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import serialization.JsonWriterHelper;

public final class SchemaAdapterD implements ObjectEncoder {
    public static final SchemaAdapterD instance = new SchemaAdapterD();

    static {
        JsonWriterHelper.seal(JsonWriterHelper.annotationMap(Payload.class, new ArgumentResolver(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj goes through CacheDirValidator before the context is cast.
        CacheDirValidator.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
