/*
 * Runs a pending call as a Kotlin suspend call: it adapts the call into a Call2, takes the
 * continuation from the last argument, and enqueues the call with a callback that resumes that
 * continuation. Exceptions raised during setup are rethrown through the continuation.
 */
package adapter;

import app.camera.compose.z4_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okhttp3.Call;

import tg.k_2;

public final class SuspendCallAdapter extends ServiceMethod {
    public final CallAdapter callAdapter;

    public SuspendCallAdapter(RequestTemplate retrofit, Call.Factory callFactory, Converter responseConverter, CallAdapter callAdapter) {
        super(retrofit, callFactory, responseConverter);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object invoke(PendingCall method, Object[] args) {
        Call2 call = (Call2) callAdapter.adapt(method);
        // A suspend function receives its continuation as the last argument, so args must not be
        // empty here.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            k_2 cancellable = new k_2(1, z4_2.c(continuation));
            cancellable.t();
            cancellable.x(new SchedulePicker(call, 2));
            call.enqueue(new MultiTypeAdapter(0, cancellable));
            return cancellable.s();
        } catch (Exception e) {
            CoroutineExceptions.suspendAndThrow(e, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
