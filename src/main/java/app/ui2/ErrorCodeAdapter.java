/*
 * Encodes an ErrorCodeEvent as a single errorCode field. The field descriptor is built once at
 * class load, with its properties taken from Payload's annotation map made with
 * ArgumentResolver(1), and every call to encode shares it.
 */
package app.ui2;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import java.util.HashMap;
import serialization.JsonWriterHelper;
import support.RememberHelper;

public final class ErrorCodeAdapter implements ObjectEncoder {
    public static final ErrorCodeAdapter instance = new ErrorCodeAdapter();
    public static final FieldDescriptor errorCodeField;

    static {
        HashMap map = JsonWriterHelper.annotationMap(Payload.class, new ArgumentResolver(1));
        errorCodeField = new FieldDescriptor("errorCode", RememberHelper.toProperties(map));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Either cast throws ClassCastException when given other types.
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ErrorCode errorCode = errorCodeEvent.errorCode;
        objectEncoderContext.add(errorCodeField, errorCode);
    }
}
