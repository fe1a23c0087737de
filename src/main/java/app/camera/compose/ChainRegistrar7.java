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

public final class ChainRegistrar7 implements Registrar {
    public static final ChainRegistrar7 INSTANCE = new ChainRegistrar7();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        // A non-Event, non-null obj2 fails here with ClassCastException, after
        // ObjectChecks.check(obj) has run.
        Event event = (Event) obj2;
        throw null;
    }

    static {
        Class<ProfileViewModel> cls = ProfileViewModel.class;
        // Identical in shape to the ChainRegistrar6 chain: seven describe calls on
        // ProfileViewModel, starting from tag 1, with nextTag receiving 2 through 7. The outermost
        // result is the one registered.
        JsonWriterHelper.register(DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
