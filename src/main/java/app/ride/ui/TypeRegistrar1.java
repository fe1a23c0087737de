/*
 * Singleton encoder whose class initializer registers a TypeNode descriptor from three nested
 * create calls, with ArityProvider(1) innermost and wraps numbered 2 and 3.
 */
package app.ride.ui;

import app.payments2.CacheDirValidator;
import ui.dropdown.DescriptorFactory;
import registry.JsonWriterHelper;

public final class TypeRegistrar1 implements J8.d_2 {
    public static final TypeRegistrar1 INSTANCE = new TypeRegistrar1();

    static {
        JsonWriterHelper.register(DescriptorFactory.create(TypeNode.class,
                DescriptorFactory.wrap(DescriptorFactory.create(TypeNode.class,
                DescriptorFactory.wrap(DescriptorFactory.create(TypeNode.class, new ArityProvider(1)), 2)), 3)));
    }

    /**
     * Validates the value and casts the target first; a wrong target type gives
     * ClassCastException, otherwise the throw gives NullPointerException.
     */
    @Override
    public final void a(Object value, Object target) {
        CacheDirValidator.validate(value);
        J8.e_2 context = (J8.e_2) target;
        // This encoder has no body; encoding through it always fails.
        throw null;
    }
}
