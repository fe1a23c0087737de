/*
 * Singleton ValueWriter. On first class initialization its static block passes
 * JsonWriterHelper.build a ProfileViewModel descriptor nested three levels deep.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarTwo implements ValueWriter {
    public static final NavRegistrarTwo INSTANCE = new NavRegistrarTwo();

    static {
        // The descriptor is evaluated from the innermost call. ProtobufTagAnnotation(1) on
        // ProfileViewModel comes first, then withTag 2 and annotate, then withTag 3 and a final
        // annotate.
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
