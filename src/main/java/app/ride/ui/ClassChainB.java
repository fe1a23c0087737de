/*
 * Singleton Handler that, once at class initialization, registers a seven-level chain of Event
 * descriptors with JsonWriterHelper. The chain starts from ProviderFactory(1) and is wrapped
 * outward by withIndex 2 through 7.
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainB implements Handler {
    public static final ClassChainB INSTANCE = new ClassChainB();

    static {
        JsonWriterHelper.register(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void handle(Object message, Object context) {
        // verify is called on the message before the cast, and a context that is not a
        // HandlerContext throws ClassCastException.
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
