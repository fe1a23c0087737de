/*
 * Exposes a single shared encoder. Loading the class creates an ArgumentTypeToken mapping with tag
 * 1, wraps it twice through withTag with tags 2 and 3, and registers the outer mapping with
 * JsonWriterHelper.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import helpers.JsonWriterHelper;
import java.util.HashMap;

public final class TwoFieldMessageEncoderC implements J8.d_2 {
    public static final TwoFieldMessageEncoderC INSTANCE = new TwoFieldMessageEncoderC();

    static {
        HashMap info = JsonWriterHelper.newMapping(ArgumentTypeToken.class, new ProtobufTagImpl(1));
        HashMap info2 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info, 2));
        HashMap info3 = JsonWriterHelper.newMapping(ArgumentTypeToken.class, JsonWriterHelper.withTag(info2, 3));
        JsonWriterHelper.register(info3);
    }

    @Override
    public void a(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        J8.e_2 context = (J8.e_2) obj2;
        
        throw null;
    }
}
