/*
 * Keeps error listeners keyed by subscription and shares that map with a RequestChannel. The
 * channel also gets the remote service, the endpoint and a tagged callback that points back at
 * this registry. A RequestDispatcher built from the delegate's scheduler and reporter starts each
 * registered subscription.
 */
package payments;

import app.multiplex.RequestChannel;
import app.multiplex.TaggedDelegate;

import callbacks.TaggedCallback;

import coroutines.CoroutineContext;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import owners.OwnerCallback;

import remote.RemoteService;

import reporting.Reporter;

import scheduling.Scheduler;

import scopes.JobContext;

public final class RequestRegistry {
    public static final TimeUnit defaultTimeUnit = TimeUnit.SECONDS;
    public static RequestRegistry instance;
    public final RequestChannel channel;
    public final LinkedHashMap listeners;
    public final RequestDispatcher dispatcher;
    public final Reporter store;
    public final CoroutineContext scope;

    static {
        TimeUnit.MINUTES.toMillis(1L);
    }

    public RequestRegistry(RemoteService remoteService, String name, String endpoint, JobContext context, Reporter reporter, TaggedDelegate taggedDelegate) {
        this.scope = context;
        this.store = reporter;
        // The same map instance is handed to the channel, so listeners added by register are
        // visible to it.
        this.listeners = new LinkedHashMap();
        TaggedCallback callback = new TaggedCallback(20, this);
        RequestChannel requestChannel = new RequestChannel();
        requestChannel.service = remoteService;
        requestChannel.endpoint = endpoint;
        requestChannel.listeners = this.listeners;
        requestChannel.callback = callback;
        this.channel = requestChannel;
        OwnerCallback ownerCallback = new OwnerCallback(this);
        // The delegate's fields are cast to Reporter and Scheduler, so a value of another type
        // throws ClassCastException here.
        Reporter dispatchReporter = (Reporter) taggedDelegate.reporter;
        Scheduler scheduler = (Scheduler) taggedDelegate.scheduler;
        this.dispatcher = new RequestDispatcher(scheduler, ownerCallback, dispatchReporter);
    }

    /**
     * The listener is stored before the dispatcher starts, so it is already in the map when the
     * subscription runs; a repeated key replaces the earlier listener.
     */
    public final void register(Subscription subscription, ErrorListener listener) {
        this.listeners.put(subscription.getKey(), listener);
        this.dispatcher.start(subscription);
    }
}
