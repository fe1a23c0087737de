/*
 * Builds one of twelve bindings from two injected factories, picked by kind in get(). Each case
 * casts the value of the first factory (contextProvider) and of the second (tokenProvider) to the
 * types that binding needs, so a factory pair must match its kind or a ClassCastException follows.
 * Case 2 and the default both build a CompositeProvider but read the two factories in opposite
 * roles. Cases 6 and 10 build a DeviceInfo the same way; they differ only in the Resolver's mode
 * argument and in case 10 requiring an Application.
 */
package app.di;

import loading.IndexedBinding;

import lang.Failure;

import coroutines.CoroutineContext;

import adapter.MultiTypeAdapter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import tags.Tags;

import composite.CompositeProvider;

import checks.ProviderAdapters;

import data.Target;
import data.Binding;
import data.Repository;
import data.Options;
import data.Source;

import resolvers.Resolver;

import wrappers.AdapterWrapper;

import remote.Fetcher;
import remote.DeviceInfo;
import remote.HeaderFlags;

import providers.Memoizer;
import providers.Provider;

import inject.Factory;

import config.Config;
import config.ConfigResolver;

import http.HttpClient;

import lazy.Lazy;

import interceptors.InterceptorSet;

import app.functional.NullaryFunction;

import actions.ScopedContextAction;

import holders.Holder;

import named.Wrapper;

public final class ModuleProvider implements Provider {
    /**
     * Supplies the first value each case reads. Only kind 3 wraps this factory instead of calling
     * get() on it.
     */
    public final Factory contextProvider;
    // selects which binding get() builds
    public final int kind;
    /**
     * Supplies the second value each case reads, and its type varies by kind. Kinds 6 and 10 hand
     * the factory itself to a Resolver instead of reading it.
     */
    public final Factory tokenProvider;

    public ModuleProvider(Factory factory, Factory factory2, int i) {
        this.kind = i;
        this.contextProvider = factory;
        this.tokenProvider = factory2;
    }

    /**
     * A missing package name becomes an empty string. Any throwable from getPackageInfo is caught
     * and turned into a null PackageInfo, so that lookup never throws out of here. The factory is
     * passed unread to a Resolver in mode 0.
     */
    public static DeviceInfo createDeviceInfo(Context context, Factory factory) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String name = packageName == null ? "" : packageName;
        Object packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable error) {
            // Failure only marks the error, and the next line maps it to null.
            packageInfo = new Failure(error);
        }
        PackageInfo info = (PackageInfo) (packageInfo instanceof Failure ? null : packageInfo);
        Resolver resolver = new Resolver(factory, 0);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(context, 23);
        AdapterWrapper wrapper = new AdapterWrapper(1, multiTypeAdapter);
        return new DeviceInfo(packageManager, info, name, resolver, wrapper);
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Factory factory = this.tokenProvider;
        Factory factory2 = this.contextProvider;
        switch (i) {
            case 0:
                Config config = (Config) factory2.get();
                // Reads the Config first, then the resolver, and resolves the config's options.
                return ((ConfigResolver) factory.get()).resolve(config.options);
            case 1:
                HttpClient httpClient = (HttpClient) factory2.get();
                CoroutineContext coroutineContext = (CoroutineContext) factory.get();
                String tag = Tags.tag;
                // Pairs the HTTP client and the coroutine context in a Holder, then tags it with
                // the shared Tags.tag value.
                return new Wrapper(new Holder(coroutineContext, httpClient, 14), tag);
            case 2:
                Fetcher fetcher = (Fetcher) factory2.get();
                DeviceInfo info = (DeviceInfo) factory.get();
                return new CompositeProvider(fetcher, info);
            case 3:
                // The first factory is not called while this binding is built: it is adapted and
                // memoized into a Lazy, and only the interceptor set is read now.
                Lazy lazy = Memoizer.memoize(ProviderAdapters.adapt(factory2));
                InterceptorSet interceptors = (InterceptorSet) factory.get();
                return new IndexedBinding(24, lazy, interceptors);
            case 4:
                return new Repository((Source) factory2.get(), (Target) factory.get());
            case 5:
                return new Binding((Context) factory2.get(), (Options) factory.get());
            case 6:
                return createDeviceInfo((Context) factory2.get(), factory);
            case 7:
                Context context = (Context) factory2.get();
                CoroutineContext coroutineContext2 = (CoroutineContext) factory.get();
                return new ScopedContextAction(7, context, coroutineContext2);
            case 8:
                NullaryFunction primaryFlag = (NullaryFunction) factory2.get();
                NullaryFunction secondaryFlag = (NullaryFunction) factory.get();
                return new HeaderFlags(primaryFlag, secondaryFlag);
            case 9:
                return new Fetcher((HttpClient) factory2.get(), (CoroutineContext) factory.get());
            case 10:
                // Same steps as createDeviceInfo, except that the context must be an Application
                // and the Resolver gets mode 1 instead of 0.
                Context context2 = (Application) factory2.get();
                PackageManager packageManager = context2.getPackageManager();
                String packageName = context2.getPackageName();
                String name = packageName == null ? "" : packageName;
                Object packageInfo;
                try {
                    packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                } catch (Throwable error) {
                    packageInfo = new Failure(error);
                }
                PackageInfo info2 = (PackageInfo) (packageInfo instanceof Failure ? null : packageInfo);
                Resolver resolver = new Resolver(factory, 1);
                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(context2, 23);
                AdapterWrapper wrapper = new AdapterWrapper(1, multiTypeAdapter);
                return new DeviceInfo(packageManager, info2, name, resolver, wrapper);
            // Any kind above 10 or below 0 lands here. The first factory gives the DeviceInfo and
            // the second the Fetcher, the reverse of case 2.
            default:
                DeviceInfo info3 = (DeviceInfo) factory2.get();
                Fetcher fetcher2 = (Fetcher) factory.get();
                return new CompositeProvider(fetcher2, info3);
        }
    }
}
