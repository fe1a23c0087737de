/*
 * Exposes one shared INSTANCE of a J8.d_2 implementation; its static block uses JsonWriterHelper
 * to nest FieldTag maps three deep, starting from FieldTagValue(1) and wrapping it with 2 and then
 * 3.
 */
package app.ui2;

import ac.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class LoggingCallbackSingleton implements J8.d_2 {
    public static final LoggingCallbackSingleton INSTANCE = new LoggingCallbackSingleton();

    static {
        JsonWriterHelper.u(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object context) {
        CacheDirValidator.n(obj);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
