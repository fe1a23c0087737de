/*
 * Encoder singleton for MessageType whose class initialization registers a descriptor with
 * JsonWriterHelper; encode validates its first argument and casts the second to EncodingContext.
 */
package app.ride.ui;

import ui.dropdown.DescriptorFactory;
import encoders.Encoder;
import encoders.EncodingContext;
import app.payments2.CacheDirValidator;
import app.ui2.IntTag;
import registry.JsonWriterHelper;

public final class ChannelEncoderF implements Encoder {
    public static final ChannelEncoderF INSTANCE = new ChannelEncoderF();

    static {
        // Two levels: an inner MessageType descriptor carrying IntTag 1, wrapped with tag 2.
        JsonWriterHelper.register(DescriptorFactory.newDescriptor(MessageType.class, DescriptorFactory.withTag(DescriptorFactory.newDescriptor(MessageType.class, new IntTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument is validated before the second is cast.
        CacheDirValidator.validate(obj);
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
