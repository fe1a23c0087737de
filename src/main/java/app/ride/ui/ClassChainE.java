/*
 * Singleton Handler that registers a nine-level Event descriptor chain with JsonWriterHelper,
 * once, at class initialization.
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainE implements Handler {
    public static final ClassChainE INSTANCE = new ClassChainE();

    static {
        // Built inside out: the innermost descriptor uses ProviderFactory(1), and each outer level
        // wraps the previous one through withIndex with indices 2 up to 9.
        JsonWriterHelper.register(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public final void handle(Object message, Object context) {
        // verify runs on the message before context is cast. A context that is not a
        // HandlerContext throws ClassCastException.
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
