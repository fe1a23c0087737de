/*
 * Registers a single FieldTag descriptor with FieldDescriptors when the class is initialized, and
 * exposes one shared Registrar instance.
 */
package app.ride.ui;

import descriptors.DescriptorChain;
import encoders.Registrar;
import encoders.RegistrarContext;
import fields.FieldDescriptors;
import support.Outlines;
import app.ui2.FieldTag;
import app.ui2.FieldTagValue;

public final class OneStepRegistrarX1 implements Registrar {
    public static final OneStepRegistrarX1 INSTANCE = new OneStepRegistrarX1();

    // Registers the descriptor for tag 1.
    static {
        // Class initialization runs once per class loader, so this registration happens once, on
        // first use of the class.
        FieldDescriptors.register(DescriptorChain.attach(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void handle(Object tokenType, Object registry) {
        Outlines.checkValue(tokenType);
        RegistrarContext context = (RegistrarContext) registry;
        throw null;
    }
}
