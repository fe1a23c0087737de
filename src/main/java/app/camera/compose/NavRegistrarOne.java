/*
 * Singleton ValueWriter. Its static block runs once, when the class is first initialized, and
 * gives JsonWriterHelper.build a ProfileViewModel descriptor nested five levels deep. write checks
 * obj with CacheDirValidator.check and casts obj2 to WriterContext.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarOne implements ValueWriter {
    public static final NavRegistrarOne INSTANCE = new NavRegistrarOne();

    static {
        // The descriptor is evaluated inside out. ProfileViewModel.class is first annotated with
        // ProtobufTagAnnotation(1), then each outer level applies withTag with the next number and
        // annotates again, which gives tags 1 through 5 with no gaps.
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
