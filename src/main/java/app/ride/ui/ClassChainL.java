/*
 * Singleton Handler that registers a single flat Event descriptor built from ProviderFactory(1),
 * with no withIndex levels, at class initialization. handle passes the message to verify, then
 * casts context to HandlerContext.
 */
package app.ride.ui;

import codegen.InlineClassesCodegenKtKoin;
import handlers.Handler;
import handlers.HandlerContext;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class ClassChainL implements Handler {
    public static final ClassChainL INSTANCE = new ClassChainL();

    static {
        JsonWriterHelper.register(DescriptorFactory.newDescriptor(Event.class, new ProviderFactory(1)));
    }

    @Override
    public final void handle(Object message, Object context) {
        InlineClassesCodegenKtKoin.verify(message);
        HandlerContext chain = (HandlerContext) context;
        throw null;
    }
}
