/*
 * Singleton ValueWriter. Its static block, run once on class initialization, builds a
 * JsonWriterHelper from ProfileViewModel annotated with ProtobufTagAnnotation(1), and write checks
 * obj with CacheDirValidator.check and requires obj2 to be a WriterContext.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarFour implements ValueWriter {
    public static final NavRegistrarFour INSTANCE = new NavRegistrarFour();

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
