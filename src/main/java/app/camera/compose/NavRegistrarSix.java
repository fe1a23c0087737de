/*
 * Singleton ValueWriter. Its static block runs once on first class initialization and hands
 * JsonWriterHelper.build a ProfileViewModel descriptor nested five levels deep. write checks obj
 * and casts obj2 to WriterContext.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarSix implements ValueWriter {
    public static final NavRegistrarSix INSTANCE = new NavRegistrarSix();

    static {
        // The calls evaluate from the inside out. ProfileViewModel.class gets
        // ProtobufTagAnnotation(1) first, and each outer withTag adds the next number before
        // annotate wraps it again, ending at tag 5.
        JsonWriterHelper.build(DescriptorFactory.annotate(
            ProfileViewModel.class,
            DescriptorFactory.withTag(
                DescriptorFactory.annotate(
                    ProfileViewModel.class,
                    DescriptorFactory.withTag(
                        DescriptorFactory.annotate(
                            ProfileViewModel.class,
                            DescriptorFactory.withTag(
                                DescriptorFactory.annotate(
                                    ProfileViewModel.class,
                                    DescriptorFactory.withTag(DescriptorFactory.annotate(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)
                                ),
                                3
                            )
                        ),
                        4
                    )
                ),
                5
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
