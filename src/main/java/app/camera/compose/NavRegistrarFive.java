/*
 * Singleton ValueWriter. Its static block runs once, when the class is first initialized (for
 * instance on the first read of INSTANCE), and passes JsonWriterHelper.build a ProfileViewModel
 * descriptor nested ten levels deep. Its write method checks the value with
 * CacheDirValidator.check and casts the context to WriterContext.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.ValueWriter;
import encoding.WriterContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NavRegistrarFive implements ValueWriter {
    public static final NavRegistrarFive INSTANCE = new NavRegistrarFive();

    static {
        // The expression is evaluated from the innermost call outward. DescriptorFactory.annotate
        // first pairs ProfileViewModel.class with ProtobufTagAnnotation(1), and each enclosing
        // level calls withTag on that result with the next number and annotates it with
        // ProfileViewModel.class again. The steps run annotate with tag 1, withTag 2, annotate,
        // withTag 3, and so on up to withTag 10 and a final annotate, so the tags read 1 to 10
        // from inside out with no gaps or repeats. Adding a level means wrapping the whole
        // expression once more with 11.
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
                                    DescriptorFactory.withTag(
                                        DescriptorFactory.annotate(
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
                                                                    DescriptorFactory.withTag(
                                                                        DescriptorFactory.annotate(
                                                                            ProfileViewModel.class,
                                                                            DescriptorFactory.withTag(
                                                                                DescriptorFactory.annotate(ProfileViewModel.class, new ProtobufTagAnnotation(1)),
                                                                                2
                                                                            )
                                                                        ),
                                                                        3
                                                                    )
                                                                ),
                                                                4
                                                            )
                                                        ),
                                                        5
                                                    )
                                                ),
                                                6
                                            )
                                        ),
                                        7
                                    )
                                ),
                                8
                            )
                        ),
                        9
                    )
                ),
                10
            )
        ));
    }

    @Override
    public final void write(Object obj, Object obj2) {
        // obj goes to CacheDirValidator.check before anything else. obj2 must be a WriterContext,
        // since any other type fails the cast with ClassCastException.
        CacheDirValidator.check(obj);
        WriterContext writerContext = (WriterContext) obj2;
        throw null;
    }
}
