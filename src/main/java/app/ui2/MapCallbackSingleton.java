/*
 * Exposes one shared INSTANCE of a J8.d_2 implementation whose static block builds FieldTag maps
 * through JsonWriterHelper. The first map is nested eleven levels deep, starting from
 * FieldTagValue(1) and wrapped in turn with 2 through 11. A separate map holds FieldTagValue(12).
 */
package app.ui2;

import java.util.Collections;
import java.util.HashMap;
import ac.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class MapCallbackSingleton implements J8.d_2 {
    public static final MapCallbackSingleton INSTANCE = new MapCallbackSingleton();

    static {
        HashMap map = JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class,
                JsonWriterHelper.g(JsonWriterHelper.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
        // The twelfth tag is built on its own and handed to JsonWriterHelper.u instead of being
        // nested in the map above.
        JsonWriterHelper.u(JsonWriterHelper.n(FieldTag.class, new FieldTagValue(12)));
    }

    @Override
    public final void a(Object obj, Object context) {
        CacheDirValidator.n(obj);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
