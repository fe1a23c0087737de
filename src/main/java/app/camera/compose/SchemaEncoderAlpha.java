/*
 * When the class is first initialized, registers one nested field descriptor with
 * PropertyRegistry, and exposes a single shared INSTANCE as a J8.d_2.
 */
package app.camera.compose;

import checks.ValueChecks;
import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import properties.PropertyRegistry;

public final class SchemaEncoderAlpha implements J8.d_2 {
    public static final SchemaEncoderAlpha INSTANCE = new SchemaEncoderAlpha();

    static {
        Class<D_2> tag1Type = D_2.class;
        Class<D_2> tag2Type = D_2.class;
        Class<D_2> tag3Type = D_2.class;
        Class<D_2> tag4Type = D_2.class;
        Class<D_2> tag5Type = D_2.class;
        Class<D_2> tag6Type = D_2.class;
        // The descriptor is built from the inside out. DescriptorFactory.of(D_2.class, new A_2(1))
        // is tagged 2 and wrapped by of, then tagged 3, and so on up to tag 7, which takes seven
        // of calls. INSTANCE already exists when this runs, because it is declared above.
        PropertyRegistry.register(DescriptorFactory.of(D_2.class,
                DescriptorFactory.tagged(DescriptorFactory.of(tag6Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag5Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag4Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag3Type, DescriptorFactory.tagged(DescriptorFactory.of(tag2Type, DescriptorFactory.tagged(DescriptorFactory.of(tag1Type, new A_2(1)), 2)), 3)), 4)), 5)),
                6)), 7)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        ValueChecks.check(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
