/*
 * Builds one of two objects on demand from two injected factories, chosen by kind. Kind 0 pairs a
 * Context with an HttpClient in a ContextBinding. Every other kind reads a ParcelConfig and, when
 * its settings carry a URL, assembles a client through Builder.build from a fetcher and a context
 * loader; otherwise it returns null. Each get() call creates fresh objects and caches nothing, and
 * any throwable from the factories propagates unchanged.
 */
package app.di;

import bindings.ContextBinding;

import collections.EmptySet;

import inject.Factory;

import android.content.Context;

import checks.Preconditions;

import parcel.ParcelConfig;
import parcel.ParcelSettings;

import http.HttpClient;
import http.HttpClients;

import providers.Provider;

import threads.Dispatchers;

import scheduling.Dispatcher;

import loading.ContextLoader;

import contexts.Loader;

import composite.CompositeProvider;

import reporting.Builder;
import reporting.ContextHolder;
import reporting.UrlHolder;

import clients.ClientFactory;

import remote.Fetcher;

public final class AppComponentProvider implements Provider {
    /**
     * Supplies the Context for both kinds.
     */
    public final Factory contextProvider;
    /**
     * Supplies an HttpClient for kind 0 and a ParcelConfig for any other kind; get() casts without
     * checks, so a mismatched factory throws ClassCastException on the first call.
     */
    public final Factory dependenciesProvider;
    public final Object module;
    // selects which binding get() builds
    public final int kind;

    public AppComponentProvider(Object obj, Factory factory, Factory factory2, int i) {
        this.kind = i;
        this.module = obj;
        this.contextProvider = factory;
        this.dependenciesProvider = factory2;
    }

    @Override
    public final Object get() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        Context context = (Context) this.contextProvider.get();
                        HttpClient httpClient = (HttpClient) this.dependenciesProvider.get();
                        return new ContextBinding(4, context, httpClient);
                    }
                // Any kind other than 0, negative values included, lands here.
                default:
                    {
                        Context context = (Context) this.contextProvider.get();
                        ParcelConfig parcelConfig = (ParcelConfig) this.dependenciesProvider.get();
                        ParcelSettings parcelSettings = parcelConfig.settings;
                        // Null settings or a null URL leave nothing to build, so get() returns
                        // null instead of throwing.
                        if (parcelSettings != null) {
                            String str = parcelSettings.url;
                            if (str != null) {
                                EmptySet emptySet = EmptySet.INSTANCE;
                                // The loader is built on the application context, while
                                // Builder.build and both holders still receive the original
                                // context.
                                Context applicationContext = context.getApplicationContext();
                                HttpClient httpClient = HttpClients.defaultClient;
                                Dispatcher dispatcher = Dispatchers.background;
                                Preconditions.checkNotNull(dispatcher);
                                Fetcher fetcher = new Fetcher(httpClient, dispatcher);
                                ContextLoader contextLoader = new ContextLoader(applicationContext, new Loader(applicationContext, 9), emptySet);
                                // The fetcher and the context loader are combined into one
                                // provider, passed to Builder.build as its last argument together
                                // with the URL held in UrlHolder.
                                CompositeProvider compositeProvider = new CompositeProvider(fetcher, contextLoader);
                                return Builder.build(context, new ClientFactory(23), new ContextHolder(context), new UrlHolder(context, str),
                                        compositeProvider);
                            }
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Because of the try block, checked exceptions from the factories or Builder.build
            // leave get() as they are, without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception unchanged, checked ones included
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
