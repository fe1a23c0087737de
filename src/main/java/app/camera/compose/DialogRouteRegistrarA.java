/*
 * Singleton J8.d_2 implementation. Class loading builds a nested ProfileViewModel descriptor once,
 * and the a method checks the value and casts the context.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import ui.dropdown.DescriptorFactory;
import encodingsupport.DescriptorBuilder;

public final class DialogRouteRegistrarA implements J8.d_2 {
    public static final DialogRouteRegistrarA instance = new DialogRouteRegistrarA();

    static {
        // Nesting starts from withProperty(ProfileViewModel.class, new ProtobufTagAnnotation(1))
        // and alternates withTag, with 2 up to 6, and withProperty, six properties in all; the
        // built result is not stored.
        DescriptorBuilder.build(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                DescriptorFactory.withTag(DescriptorFactory.withProperty(ProfileViewModel.class,
                new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object value, Object context) {
        CacheDirValidator.checkValue(value);
        // A context that is not a J8.e_2 makes this cast throw ClassCastException.
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
