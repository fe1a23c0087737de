/*
 * Keeps one shared encoder instance. Its static block maps ArgumentTypeToken to tag 1, wraps that
 * through withTag as tag 2, and passes the wrapper to JsonWriterHelper.register.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import helpers.JsonWriterHelper;
import java.util.HashMap;

public final class OneFieldMessageEncoderC implements J8.d_2 {
    public static final OneFieldMessageEncoderC INSTANCE = new OneFieldMessageEncoderC();

    static {
        HashMap info2 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(1));
        HashMap info3 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info2, 2));
        JsonWriterHelper.register(info3);
    }

    @Override
    public void a(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        J8.e_2 context = (J8.e_2) obj2;
        
        throw null;
    }
}
