/*
 * Registers a four-level ProfileViewModel descriptor with JsonWriterHelper during class
 * initialisation and offers one shared INSTANCE; encode sends the descriptor to
 * CacheDirValidator.validate and casts the context to ObjectEncoderContext.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import ac.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class DescriptorRegistrarC2 implements ObjectEncoderMarker {

    public static final DescriptorRegistrarC2 INSTANCE = new DescriptorRegistrarC2();

    static {
        // All four Class locals hold ProfileViewModel.class; they only label each nesting level
        // below.
        Class<ProfileViewModel> type1 = ProfileViewModel.class;
        Class<ProfileViewModel> type2 = ProfileViewModel.class;
        Class<ProfileViewModel> type3 = ProfileViewModel.class;
        Class<ProfileViewModel> type4 = ProfileViewModel.class;
        // Built inside out: ConfigFactory(1) keyed by type1 is wrapped with 2, then keyed by type2
        // and wrapped with 3, and so on up to 5, with the outermost map keyed by ProfileViewModel
        // again.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(ProfileViewModel.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type4,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type3,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type2,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type1, new ConfigFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object descriptor, Object context) {
        CacheDirValidator.validate(descriptor);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
