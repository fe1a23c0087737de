/*
 * Singleton J8.d_2 implementation that builds a three-level ProfileViewModel descriptor when the
 * class loads; its a method validates the value with CacheDirValidator and casts the context to
 * J8.e_2.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import ui.dropdown.DescriptorFactory;
import encodingsupport.DescriptorBuilder;

public final class DialogRouteRegistrarC implements J8.d_2 {
    public static final DialogRouteRegistrarC instance = new DialogRouteRegistrarC();

    static {
        // Tags 2 and 3 alternate with three withProperty calls around ProtobufTagAnnotation(1);
        // the result of build is not kept.
        DescriptorBuilder.build(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        CacheDirValidator.checkValue(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
