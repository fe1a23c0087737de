/*
 * Encoder singleton for MessageType whose class initialization registers a five-level nested
 * descriptor with JsonWriterHelper; encode passes its first argument to CacheDirValidator and
 * casts the second to EncodingContext.
 */
package app.ride.ui;

import ui.dropdown.DescriptorFactory;
import encoders.Encoder;
import encoders.EncodingContext;
import app.payments2.CacheDirValidator;
import app.ui2.IntTag;
import registry.JsonWriterHelper;

public final class ChannelEncoderE implements Encoder {
    public static final ChannelEncoderE INSTANCE = new ChannelEncoderE();

    static {
        // Built inside out: the innermost MessageType descriptor carries IntTag 1, and each
        // enclosing level adds tags 2, 3, 4 and 5 in turn.
        JsonWriterHelper.register(DescriptorFactory.newDescriptor(MessageType.class, DescriptorFactory.withTag(DescriptorFactory.newDescriptor(MessageType.class, DescriptorFactory.withTag(DescriptorFactory.newDescriptor(MessageType.class, DescriptorFactory.withTag(DescriptorFactory.newDescriptor(MessageType.class, DescriptorFactory.withTag(DescriptorFactory.newDescriptor(MessageType.class, new IntTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Validation comes first; a second argument that is not an EncodingContext then fails the
        // cast.
        CacheDirValidator.validate(obj);
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
