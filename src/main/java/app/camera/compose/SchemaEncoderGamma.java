/*
 * During static initialization, builds an eleven-level field descriptor and registers a separate
 * single-level one with PropertyRegistry, after the shared INSTANCE is created.
 */
package app.camera.compose;

import checks.ValueChecks;
import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import java.util.Collections;
import java.util.HashMap;
import properties.PropertyRegistry;

public final class SchemaEncoderGamma implements J8.d_2 {
    public static final SchemaEncoderGamma INSTANCE = new SchemaEncoderGamma();

    static {
        Class<D_2> tag1Type = D_2.class;
        Class<D_2> tag2Type = D_2.class;
        Class<D_2> tag3Type = D_2.class;
        Class<D_2> tag4Type = D_2.class;
        Class<D_2> tag5Type = D_2.class;
        Class<D_2> tag6Type = D_2.class;
        Class<D_2> tag7Type = D_2.class;
        Class<D_2> tag8Type = D_2.class;
        Class<D_2> tag9Type = D_2.class;
        Class<D_2> tag10Type = D_2.class;
        // Built from the inside out: of(D_2.class, new A_2(1)) is tagged 2, and each further
        // of-then-tagged pair raises the tag by one up to 11. The outermost of makes eleven of
        // calls, and the whole result is kept in map.
        HashMap map = DescriptorFactory.of(D_2.class,
                DescriptorFactory.tagged(DescriptorFactory.of(tag10Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag9Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag8Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag7Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag6Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag5Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag4Type,
                DescriptorFactory.tagged(DescriptorFactory.of(tag3Type, DescriptorFactory.tagged(DescriptorFactory.of(tag2Type, DescriptorFactory.tagged(DescriptorFactory.of(tag1Type, new A_2(1)), 2)), 3)), 4)), 5)),
                6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
        // The descriptor passed to register is a new one made from new A_2(12) at a single level,
        // not the nested map above.
        PropertyRegistry.register(DescriptorFactory.of(D_2.class, new A_2(12)));
    }

    @Override // J8.d_2
    public final void a(Object value, Object context) {
        ValueChecks.check(value);
        J8.e_2 encoderContext = (J8.e_2) context;
        throw null;
    }
}
