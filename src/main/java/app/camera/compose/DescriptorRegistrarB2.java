/*
 * Registers a ProfileViewModel descriptor with JsonWriterHelper during class initialisation, after
 * INSTANCE is created. Its encode method hands its first argument to CacheDirValidator.validate
 * and casts the second to ObjectEncoderContext.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import ac.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class DescriptorRegistrarB2 implements ObjectEncoderMarker {

    public static final DescriptorRegistrarB2 INSTANCE = new DescriptorRegistrarB2();

    static {
        Class<ProfileViewModel> type1 = ProfileViewModel.class;
        // Same single-level nesting: ConfigFactory(1) keyed by ProfileViewModel, held by
        // createNumericHolder with 2, inside an outer ProfileViewModel map.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(ProfileViewModel.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(type1, new ConfigFactory(1)), 2)));
    }

    @Override
    public final void encode(Object obj1, Object obj2) {
        CacheDirValidator.validate(obj1);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
