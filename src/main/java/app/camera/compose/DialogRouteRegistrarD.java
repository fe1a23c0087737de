/*
 * Singleton J8.d_2 implementation that builds a five-level ProfileViewModel descriptor when the
 * class loads; its a method validates the value with CacheDirValidator and casts the context to
 * J8.e_2.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import ui.dropdown.DescriptorFactory;
import encodingsupport.DescriptorBuilder;

public final class DialogRouteRegistrarD implements J8.d_2 {
    public static final DialogRouteRegistrarD instance = new DialogRouteRegistrarD();

    static {
        // Tags 2 through 5 alternate with five withProperty calls, starting from
        // ProtobufTagAnnotation(1) innermost; the built result is discarded.
        DescriptorBuilder.build(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object context) {
        CacheDirValidator.checkValue(value);
        // Any context that is not a J8.e_2 makes this cast throw ClassCastException.
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
