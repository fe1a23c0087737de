/*
 * Registers a single-level field descriptor with PropertyRegistry during static initialization,
 * and exposes a shared INSTANCE.
 */
package app.camera.compose;

import checks.ValueChecks;
import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import properties.PropertyRegistry;

public final class SchemaEncoderLambda implements J8.d_2 {
    public static final SchemaEncoderLambda INSTANCE = new SchemaEncoderLambda();

    static {
        // There is no tagged wrapping here; the only entry is the A_2(1) descriptor.
        PropertyRegistry.register(DescriptorFactory.of(D_2.class, new A_2(1)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        ValueChecks.check(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
