/*
 * Registers a descriptor for ProfileViewModel with JsonWriterHelper when the class is first
 * initialised, and exposes one shared INSTANCE whose encode method passes the descriptor to
 * CacheDirValidator.validate and casts the context to ObjectEncoderContext.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import ac.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class DescriptorRegistrarA2 implements ObjectEncoderMarker {

    public static final DescriptorRegistrarA2 INSTANCE = new DescriptorRegistrarA2();

    static {
        Class<ProfileViewModel> type1 = ProfileViewModel.class;
        // The registered value nests one level: a ConfigFactory(1) map keyed by ProfileViewModel,
        // wrapped by createNumericHolder with 2 and keyed again by ProfileViewModel.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(ProfileViewModel.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type1, new ConfigFactory(1)), 2)));
    }

    @Override
    public final void encode(Object descriptor, Object context) {
        CacheDirValidator.validate(descriptor);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
