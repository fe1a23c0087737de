/*
 * Singleton ValueWriter. Its static block runs once, when the class is first initialized, and
 * builds a JsonWriterHelper from a ProfileViewModel descriptor nested three levels deep.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarThree implements ValueWriter {
    public static final NavRegistrarThree INSTANCE = new NavRegistrarThree();

    static {
        // The descriptor is built inside out. ProfileViewModel is annotated with
        // ProtobufTagAnnotation(1), withTag adds 2 and annotate wraps it, and then 3 is added the
        // same way.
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
