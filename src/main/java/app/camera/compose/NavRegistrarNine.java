/*
 * Singleton ValueWriter. On first class initialization it passes JsonWriterHelper.build a single
 * ProfileViewModel descriptor tagged with ProtobufTagAnnotation(1), and write checks obj and casts
 * obj2 to WriterContext.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarNine implements ValueWriter {
    public static final NavRegistrarNine INSTANCE = new NavRegistrarNine();

    static {
        JsonWriterHelper.build(DescriptorFactory.annotate(ProfileViewModel.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void write(Object obj, Object obj2) {
        CacheDirValidator.check(obj);
        WriterContext writerContext = (WriterContext) obj2;
        throw null;
    }
}
