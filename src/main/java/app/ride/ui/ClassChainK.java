/*
 * Singleton Handler registering a four-level Event descriptor chain with JsonWriterHelper, once,
 * at class initialization. ProviderFactory(1) is innermost, wrapped by withIndex 2, 3 and 4.
 * handle verifies the message, then casts context to HandlerContext, throwing ClassCastException
 * for any other type.
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainK implements Handler {
    public static final ClassChainK INSTANCE = new ClassChainK();

    static {
        JsonWriterHelper.register(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void handle(Object message, Object context) {
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
