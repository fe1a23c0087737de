/*
 * Holds one shared encoder instance. Its class initializer creates an ArgumentTypeToken mapping
 * with tag 1 and wraps it through withTag with tags 2 and 3 in turn. It then registers the
 * outermost mapping with JsonWriterHelper.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import helpers.JsonWriterHelper;
import java.util.HashMap;

public final class ThreeFieldMessageEncoder implements J8.d_2 {
    public static final ThreeFieldMessageEncoder INSTANCE = new ThreeFieldMessageEncoder();

    static {
        HashMap typeInfo = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(1));
        HashMap typeInfo2 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(typeInfo, 2));
        HashMap typeInfo3 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(typeInfo2, 3));
        JsonWriterHelper.register(typeInfo3);
    }

    @Override
    public void a(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        J8.e_2 context = (J8.e_2) obj2;
        
        throw null;
    }
}
