/*
 * Singleton J8.d_2 whose class initializer runs once, on first use. It wraps
 * ProtobufTagAnnotation(1) in annotate-with-Marked and withTag layers for tags 2, 3 and 4, then
 * hands the result to JsonWriterHelper.build.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ProtoEncoderConfig1 implements J8.d_2 {
    public static final ProtoEncoderConfig1 INSTANCE = new ProtoEncoderConfig1();

    // Builds the field descriptor with its nested protobuf tags.
    static {
        JsonWriterHelper.build(DescriptorFactory.annotate(Marked.class, DescriptorFactory.withTag(DescriptorFactory.annotate(Marked.class, DescriptorFactory.withTag(DescriptorFactory.annotate(Marked.class, DescriptorFactory.withTag(DescriptorFactory.annotate(Marked.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        CacheDirValidator.check(value);
        // A context that is not a J8.e_2 throws ClassCastException here.
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
