/*
 * Singleton J8.d_2 implementation that builds a two-level ProfileViewModel descriptor on class
 * load; its a method validates the value with CacheDirValidator and casts the context to J8.e_2.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import ui.dropdown.DescriptorFactory;
import encodingsupport.DescriptorBuilder;

public final class DialogRouteRegistrarB implements J8.d_2 {
    public static final DialogRouteRegistrarB instance = new DialogRouteRegistrarB();

    static {
        // Only tag 2 wraps the inner ProtobufTagAnnotation(1) property, and the built descriptor
        // is discarded.
        DescriptorBuilder.build(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        CacheDirValidator.checkValue(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
