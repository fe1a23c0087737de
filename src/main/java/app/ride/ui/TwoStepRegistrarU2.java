/*
 * Registers a two-layer FieldTag descriptor chain with FieldDescriptors once, at class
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

public final class TwoStepRegistrarU2 implements Registrar {
    public static final TwoStepRegistrarU2 INSTANCE = new TwoStepRegistrarU2();

    // Registers the descriptor chain for tags 1 and 2.
    static {
        // FieldTagValue(1) is attached as a FieldTag, that result is tagged 2, and the tagged
        // value is attached again.
        FieldDescriptors.register(DescriptorChain.attach(FieldTag.class, DescriptorChain.withTag(
                DescriptorChain.attach(FieldTag.class, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void handle(Object tokenType, Object registry) {
        Outlines.checkValue(tokenType);
        RegistrarContext context = (RegistrarContext) registry;
        throw null;
    }
}
