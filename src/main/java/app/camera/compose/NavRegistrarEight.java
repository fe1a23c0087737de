/*
 * Singleton ValueWriter. Its static block runs once, when the class is first initialized, and
 * hands JsonWriterHelper.build a ProfileViewModel descriptor nested three levels deep.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarEight implements ValueWriter {
    public static final NavRegistrarEight INSTANCE = new NavRegistrarEight();

    static {
        // The descriptor is built inside out. The innermost call annotates ProfileViewModel with
        // ProtobufTagAnnotation(1), then withTag adds 2 and annotate wraps the result, and then 3
        // is added the same way.
        JsonWriterHelper.build(DescriptorFactory.annotate(
            ProfileViewModel.class,
            DescriptorFactory.withTag(
                DescriptorFactory.annotate(
                    ProfileViewModel.class,
                    DescriptorFactory.withTag(DescriptorFactory.annotate(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)
                ),
                3
            )
        ));
    }

    @Override
    public final void write(Object obj, Object obj2) {
        CacheDirValidator.check(obj);
        WriterContext writerContext = (WriterContext) obj2;
        throw null;
    }
}
