/*
 * Registers one descriptor chain with FieldDescriptors during class initialization and exposes a
 * single shared Registrar instance.
 */
package app.ride.ui;

import descriptors.DescriptorChain;
import encoders.Registrar;
import encoders.RegistrarContext;
import fields.FieldDescriptors;
import support.Outlines;
import app.ui2.FieldTag;
import app.ui2.FieldTagValue;

public final class FiveStepRegistrarW1 implements Registrar {
    /**
     * Static initializers run in textual order, so this instance exists before the registration in
     * the static block runs.
     */
    public static final FiveStepRegistrarW1 INSTANCE = new FiveStepRegistrarW1();

    // Registers the descriptor chain for tags 1 to 6.
    static {
        // Built inside out: FieldTagValue(1) is attached as a FieldTag, then each layer is tagged
        // 2, 3, 4, 5 and 6 in turn and attached again.
        FieldDescriptors.register(DescriptorChain.attach(FieldTag.class,
                DescriptorChain.withTag(DescriptorChain.attach(FieldTag.class,
                DescriptorChain.withTag(DescriptorChain.attach(FieldTag.class,
                DescriptorChain.withTag(DescriptorChain.attach(FieldTag.class,
                DescriptorChain.withTag(DescriptorChain.attach(FieldTag.class,
                DescriptorChain.withTag(DescriptorChain.attach(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)),
                5)), 6)));
    }

    @Override
    public final void handle(Object tokenType, Object registry) {
        Outlines.checkValue(tokenType);
        RegistrarContext context = (RegistrarContext) registry;
        throw null;
    }
}
