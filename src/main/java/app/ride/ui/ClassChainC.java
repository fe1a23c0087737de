/*
 * Singleton Handler whose static block builds an eleven-level chain of Event descriptors, from
 * ProviderFactory(1) outward through withIndex 2 to 11. The descriptor it registers with
 * JsonWriterHelper is a separate single Event descriptor built from ProviderFactory(12).
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import java.util.Collections;
import java.util.HashMap;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainC implements Handler {
    public static final ClassChainC INSTANCE = new ClassChainC();

    static {
        // Nesting runs inside out: each level passes the previous descriptor and the next index to
        // withIndex, then wraps that result in a new Event descriptor.
        HashMap map =
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
        JsonWriterHelper.register(DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(12)));
    }

    @Override
    public final void handle(Object message, Object context) {
        // The message goes through verify first. The context must be a HandlerContext, or the cast
        // throws ClassCastException.
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
