/*
 * Writes an InferenceEvent through a J8.e_2 context as three fields. Each field is paired with a
 * descriptor built once in the class initializer. A descriptor carries the field name and a proto
 * annotation with tag 1, 2 or 3.
 */
package app.ui2;

import annotations.RememberHelper;
import helpers.JsonWriterHelper;
import java.io.IOException;
import java.util.HashMap;

public final class InferenceEventEncoder implements J8.d_2 {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
    public static final J8.c_2 LOG_EVENT_KEY_DESCRIPTOR;
    public static final J8.c_2 EVENT_COUNT_DESCRIPTOR;
    public static final J8.c_2 INFERENCE_DURATION_DESCRIPTOR;

    static {
        // Tag numbers pair with the fields written in a: logEventKey is 1, eventCount is 2 and
        // inferenceDurationStats is 3.
        HashMap fieldTypeMap1 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(1));
        LOG_EVENT_KEY_DESCRIPTOR = new J8.c_2("logEventKey", RememberHelper.protoAnnotation(fieldTypeMap1));
        
        HashMap fieldTypeMap2 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(2));
        EVENT_COUNT_DESCRIPTOR = new J8.c_2("eventCount", RememberHelper.protoAnnotation(fieldTypeMap2));
        
        HashMap fieldTypeMap3 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(3));
        INFERENCE_DURATION_DESCRIPTOR = new J8.c_2("inferenceDurationStats", RememberHelper.protoAnnotation(fieldTypeMap3));
    }

    @Override
    public void a(Object obj, Object obj2) throws IOException {
        // An argument that is not an InferenceEvent fails here with ClassCastException before any
        // field is written.
        InferenceEvent event = (InferenceEvent) obj;
        J8.e_2 context = (J8.e_2) obj2;
        
        LogEventKey key = event.logEventKey;
        context.e(LOG_EVENT_KEY_DESCRIPTOR, key);
        context.e(EVENT_COUNT_DESCRIPTOR, event.eventCount);
        
        context.e(INFERENCE_DURATION_DESCRIPTOR, event.inferenceDurationStats);
    }
}
