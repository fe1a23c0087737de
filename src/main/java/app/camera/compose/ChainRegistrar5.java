/*
 * Registers a six-level descriptor chain for ProfileViewModel with JsonWriterHelper during class
 * initialization, and offers one shared Registrar instance.
 */
package app.camera.compose;

import encoding.Event;
import encoding.Registrar;
import helpers.ObjectChecks;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ChainRegistrar5 implements Registrar {
    public static final ChainRegistrar5 INSTANCE = new ChainRegistrar5();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        // The cast succeeds only for an Event or null and otherwise throws ClassCastException. It
        // follows the ObjectChecks.check call on obj.
        Event event = (Event) obj2;
        throw null;
    }

    static {
        Class<ProfileViewModel> cls = ProfileViewModel.class;
        // Built from the inside out: describe with tag 1, then five rounds of nextTag and
        // describe, with nextTag given 2 up to 6. That makes six describe calls, and the last is
        // registered.
        JsonWriterHelper.register(DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
