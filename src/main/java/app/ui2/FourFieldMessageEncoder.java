/*
 * Exposes a single shared encoder instance. Loading the class builds an ArgumentTypeToken mapping
 * with tag 1, then nests it through withTag four more times with tags 2 to 5. The outermost
 * mapping is handed to JsonWriterHelper.register.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import helpers.JsonWriterHelper;
import java.util.HashMap;

public final class FourFieldMessageEncoder implements J8.d_2 {
    public static final FourFieldMessageEncoder INSTANCE = new FourFieldMessageEncoder();

    static {
        HashMap info = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(1));
        HashMap info2 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info, 2));
        HashMap info3 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info2, 3));
        HashMap info4 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info3, 4));
        HashMap info5 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info4, 5));
        JsonWriterHelper.register(info5);
    }

    @Override
    public void a(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        J8.e_2 context = (J8.e_2) obj2;
        
        throw null;
    }
}
