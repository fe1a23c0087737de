/*
 * On class initialization, registers a three-level field descriptor with PropertyRegistry and
 * exposes a shared INSTANCE.
 */
package app.camera.compose;

import checks.ValueChecks;
import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import properties.PropertyRegistry;

public final class SchemaEncoderEta implements J8.d_2 {
    public static final SchemaEncoderEta INSTANCE = new SchemaEncoderEta();

    static {
        Class<D_2> tag1Type = D_2.class;
        Class<D_2> tag2Type = D_2.class;
        // The A_2(1) descriptor is tagged 2 and wrapped by of, then tagged 3 and wrapped once more
        // before it is registered.
        PropertyRegistry.register(DescriptorFactory.of(D_2.class, DescriptorFactory.tagged(DescriptorFactory.of(tag2Type, DescriptorFactory.tagged(DescriptorFactory.of(tag1Type, new A_2(1)), 2)), 3)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        ValueChecks.check(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
