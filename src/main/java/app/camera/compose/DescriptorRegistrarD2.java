/*
 * Registers a two-level ProfileViewModel descriptor with JsonWriterHelper during class
 * initialisation; encode passes the descriptor to CacheDirValidator.validate and casts the context
 * to ObjectEncoderContext.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import ac.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class DescriptorRegistrarD2 implements ObjectEncoderMarker {

    public static final DescriptorRegistrarD2 INSTANCE = new DescriptorRegistrarD2();

    static {
        Class<ProfileViewModel> type1 = ProfileViewModel.class;
        Class<ProfileViewModel> type2 = ProfileViewModel.class;
        // Inside out: ConfigFactory(1) keyed by type1 is wrapped with 2, keyed by type2, wrapped
        // with 3, then keyed by ProfileViewModel.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(ProfileViewModel.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type2,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type1, new ConfigFactory(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object descriptor, Object context) {
        CacheDirValidator.validate(descriptor);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
