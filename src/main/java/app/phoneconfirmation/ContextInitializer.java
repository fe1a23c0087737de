/*
 * Coroutine body that takes a scope and a continuation, builds an API client from the stored
 * Android context with the default key, options and config, and submits one request that carries
 * the default geofence. invoke makes a fresh copy through create and runs invokeSuspend on it
 * synchronously with Unit. The request's outcome reaches only the listeners attached to the
 * returned PendingResult, and invokeSuspend returns Unit without waiting for it.
 */
package app.phoneconfirmation;

import android.content.Context;

import coroutines.SuspendLambda;

import continuations.Continuation;

import core.Unit;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

import api.ApiKey;
import api.ApiKeys;
import api.ApiOptions;
import api.ApiConfig;
import api.ApiClient;

import clientconfig.ClientConfigs;

import clients.ClientBuilder;
import clients.GeofenceSources;

import requests.RequestBuilder;

import handlers.ResultHandler;

import geofences.GeofenceItem;

import app.tasks.PendingResult;
import app.tasks.TaskConstants;

import io.sentry.hints.i_2;

import concurrent.CoroutineScope;

public final class ContextInitializer extends SuspendLambda implements BinaryFunction {
    public final Context context;

    public ContextInitializer(Context context, Continuation completion) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContextInitializer(this.context, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The scope argument is cast here, but create ignores it, so no copy keeps it.
        ContextInitializer initializer = (ContextInitializer) create((CoroutineScope) o, (Continuation) o1);
        Unit result = Unit.INSTANCE;
        initializer.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        ApiKey defaultKey = ApiKeys.DEFAULT_KEY;
        ApiOptions defaultOptions = ApiOptions.DEFAULT;
        ApiConfig defaultConfig = ClientConfigs.DEFAULT;
        Context context = this.context;
        ApiClient client = new ClientBuilder(context, defaultConfig, defaultKey, defaultOptions);
        RequestBuilder builder = RequestBuilder.create();
        builder.bridge = new i_2(0);
        builder.geofences = new GeofenceItem[] {GeofenceSources.DEFAULT_GEOFENCE};
        // Every request built here uses the fixed request code 1567, and execute is called with 1.
        builder.requestCode = 1567;
        PendingResult pendingResult = client.execute(1, builder.build());
        ResultHandler successHandler = new ResultHandler(6);
        pendingResult.getClass();
        // Success is delivered on TaskConstants.CONTINUATION_EXECUTOR, while the failure listener
        // below is added without an executor.
        pendingResult.addOnSuccessListener(TaskConstants.CONTINUATION_EXECUTOR, successHandler);
        pendingResult.addOnFailureListener(new ResultHandler(7));
        return Unit.INSTANCE;
    }
}
