/*
 * Provides a singleton encoder whose class initialization seals a seven-level annotation map over
 * Payload.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import serialization.JsonWriterHelper;

public final class SchemaAdapterE implements ObjectEncoder {
    public static final SchemaAdapterE instance = new SchemaAdapterE();

    static {
        Class<Payload> firstType = Payload.class;
        Class<Payload> secondType = Payload.class;
        Class<Payload> thirdType = Payload.class;
        Class<Payload> fourthType = Payload.class;
        Class<Payload> fifthType = Payload.class;
        Class<Payload> sixthType = Payload.class;
        // The map is built inside out: the innermost map uses ArgumentResolver(1), and each map is
        // tagged and passed into the next, with tags rising from 2 at the innermost level to 7
        // just below the outer map given to seal. The six typed locals all hold Payload.class, so
        // every level is built for the same class.
        JsonWriterHelper.seal(JsonWriterHelper.annotationMap(Payload.class,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(sixthType,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(fifthType,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(fourthType,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(thirdType,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(secondType,
                JsonWriterHelper.withTag(JsonWriterHelper.annotationMap(firstType, new ArgumentResolver(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
