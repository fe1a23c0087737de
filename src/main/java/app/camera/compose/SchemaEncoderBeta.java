/*
 * On class initialization, registers a two-level field descriptor with PropertyRegistry, next to a
 * shared INSTANCE.
 */
package app.camera.compose;

import checks.ValueChecks;
import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import properties.PropertyRegistry;

public final class SchemaEncoderBeta implements J8.d_2 {
    public static final SchemaEncoderBeta INSTANCE = new SchemaEncoderBeta();

    static {
        Class<D_2> tag1Type = D_2.class;
        // The inner of(D_2.class, new A_2(1)) is tagged 2 and then wrapped by an outer of before
        // registration.
        PropertyRegistry.register(DescriptorFactory.of(D_2.class, DescriptorFactory.tagged(DescriptorFactory.of(tag1Type, new A_2(1)), 2)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        ValueChecks.check(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
