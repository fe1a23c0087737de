/*
 * Registers a three-layer FieldTag descriptor chain with FieldDescriptors once, at class
 * initialization, and exposes one shared Registrar instance.
 */
package app.ride.ui;

import descriptors.DescriptorChain;
import encoders.Registrar;
import encoders.RegistrarContext;
import fields.FieldDescriptors;
import support.Outlines;
import app.ui2.FieldTag;
import app.ui2.FieldTagValue;

public final class ThreeStepRegistrarY0 implements Registrar {
    public static final ThreeStepRegistrarY0 INSTANCE = new ThreeStepRegistrarY0();

    // Registers the descriptor chain for tags 1 to 3.
    static {
        // Built inside out: FieldTagValue(1) is attached as a FieldTag, then tagged 2 and
        // attached, then tagged 3 and attached.
        FieldDescriptors.register(DescriptorChain.attach(FieldTag.class, DescriptorChain.withTag(
                DescriptorChain.attach(FieldTag.class, DescriptorChain.withTag(
                        DescriptorChain.attach(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object tokenType, Object registry) {
        Outlines.checkValue(tokenType);
        RegistrarContext context = (RegistrarContext) registry;
        throw null;
    }
}
