/*
 * Registers a seven-level descriptor chain for ProfileViewModel with JsonWriterHelper during class
 * initialization, and exposes one shared Registrar instance.
 */
package app.camera.compose;

import encoding.Event;
import encoding.Registrar;
import helpers.ObjectChecks;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ChainRegistrar6 implements Registrar {
    public static final ChainRegistrar6 INSTANCE = new ChainRegistrar6();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        // Casting obj2 to Event throws ClassCastException for any other non-null type. The cast
        // happens only after ObjectChecks.check has accepted obj.
        Event event = (Event) obj2;
        throw null;
    }

    static {
        Class<ProfileViewModel> cls = ProfileViewModel.class;
        // Seven describe calls: tag 1 starts the innermost one, and nextTag receives 2 through 7
        // in order. Only the result of the outermost describe is handed to
        // JsonWriterHelper.register.
        JsonWriterHelper.register(DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
