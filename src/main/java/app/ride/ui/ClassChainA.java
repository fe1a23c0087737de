/*
 * Singleton Handler whose class initialization registers one nested descriptor with
 * JsonWriterHelper: an Event descriptor from ProviderFactory(1), wrapped through withIndex 2 and
 * then 3, three levels deep. handle passes the message to InlineClassesCodegenKtKoin.verify before
 * casting context to HandlerContext.
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainA implements Handler {
    public static final ClassChainA INSTANCE = new ClassChainA();

    static {
        JsonWriterHelper.register(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, DescriptorFactory.withIndex(
                DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object message, Object context) {
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
