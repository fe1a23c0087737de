/*
 * Provides a singleton encoder whose class initialization builds a three-level annotation map over
 * Payload and seals it.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import serialization.JsonWriterHelper;

public final class SchemaAdapterC implements ObjectEncoder {
    public static final SchemaAdapterC instance = new SchemaAdapterC();

    static {
        Class<Payload> firstType = Payload.class;
        Class<Payload> secondType = Payload.class;
        // The map is built inside out: the innermost map uses ArgumentResolver(1) and is tagged 2,
        // then feeds the next map, which is tagged 3, and that feeds the outer map passed to seal.
        JsonWriterHelper.seal(JsonWriterHelper.annotationMap(Payload.class,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(secondType,
                        JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(firstType, new ArgumentResolver(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
