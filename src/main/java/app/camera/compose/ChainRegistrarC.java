/*
 * Registers a three-level descriptor chain for ProfileViewModel that starts at tag 3, during class
 * initialization, and exposes a shared Registrar instance.
 */
package app.camera.compose;

import encoding.Event;
import encoding.Registrar;
import helpers.ObjectChecks;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ChainRegistrarC implements Registrar {
    public static final ChainRegistrarC INSTANCE = new ChainRegistrarC();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        Event event = (Event) obj2;
        throw null;
    }

    static {
        Class<ProfileViewModel> cls = ProfileViewModel.class;
        // Unlike the other registrars, the innermost tag is 3. The nextTag calls then receive 4
        // and 5, giving three describe calls whose outermost result is registered.
        JsonWriterHelper.register(DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, DescriptorFactory.nextTag(
                DescriptorFactory.describe(cls, new ProtobufTagAnnotation(3)), 4)), 5)));
    }
}
