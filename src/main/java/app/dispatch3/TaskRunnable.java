/*
 * Packs a kind code and three untyped slots (target, argument, payload) into one Runnable, so many
 * unrelated deferred calls share a single class. run() casts the slots to the types its case
 * expects and calls into camera, encoder, audio, login, HTTP, player analytics, preview and
 * emoji-loading code. Each constructor fixes which slot holds which value, so the creator's slot
 * order must match the case it selects. A kind outside 0 to 28 goes to the default branch, and a
 * slot holding the wrong type fails with ClassCastException only when run() executes, not when the
 * object is built.
 */
package app.dispatch3;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.ViewGroup;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import analytics.EventTime;

import androidx.lifecycle.O_2;
import androidx.lifecycle.d0_2;

import audio.AudioSource;
import audio.AudioSourceWrapper;
import audio.AudioStream;

import camera.ObserverAdapter;
import camera.StateObserver;
import camera.SurfaceCoordinator;
import camera.SurfaceListener;

import camera2.AppendHelper;
import camera2.CameraCallbackHolder;

import app.ride.ui.Assertions;

import collect.ArrayBackedList;
import collect.ImmutableSequence;
import collect.ListBuilder;

import com.google.firebase.messaging.EnhancedIntentService;
import com.onesignal.core.internal.application.impl.n_2;
import com.ixrevan.sns.core.domain.camera.CameraX;

import completion.ListenableResult;

import dispatch.SourceEventDispatcher;

import drm.DrmEventDispatcher;
import drm.DrmListener;

import emoji.BackgroundLoader;
import emoji.EmojiConfig;
import emoji.FontMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;

import encoder.CallbackRunnable;
import encoder.EncodeException;
import encoder.EncoderCallback;
import encoder.EncoderOutputHandler;
import encoder.MediaEncoder;
import encoder.StateObservable;
import encoder.SurfaceEncoderInput;

import errors.LoginException;
import errors.RequestError;
import errors.ServiceException;

import events.ListenerSlot;

import executors.SerialExecutor;

import futures.ChainedFuture;
import futures.FutureTask;

import app.payment.PaymentHandler;

import holders.CallHolder;
import holders.ListenerHolder;
import app.multiplex.StateFlowWrapper;
import app.multiplex.TaggedDelegate;

import adapter.Call3;
import http.CallbackCall;
import adapter.Response2;

import io.intercom.android.sdk.overlay.OverlayPresenter;

import j$.util.Objects;

import login.LoginRequest;
import login.NativeLoginHandler;
import login.TokenLoginHandler;

import app.DelegatingHandler;

import observers.ObservedValue;

import platform.Platform;

import playback.Period;
import playback.PlaybackPlayer;
import playback.TrackFormat;

import player.ComponentListener;
import player.PlayerImpl;
import player.PlayerListenerProxy;
import player.ReuseEvaluation;

import preview.CallbackRegistry;
import preview.SurfaceHolderCallback;
import preview.SurfaceViewPreview;

import propagation.ResultForwarder;

import app.rent.ReleasableTask;

import runnables.IndexedRunnable;

import session.CaptureConfig;
import session.CaptureSession;

import source.LoadData;
import source.MediaPeriodKey;
import source.SourceEventListener;

import tasks.TaskCompletion;

import tracking.PeriodQueueTracker;

import app.ui2.AnswerPanel;
import util.DefaultConfigFactory;
import util.InitCallback;
import util.Logger;
import util.Threads;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred callbacks; kind picks which one.
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); being final, it cannot change after construction.
     */
    public final int kind;
    /**
     * The object each case acts on, such as a controller, encoder, handler or dispatcher; its type
     * depends on kind.
     */
    public final Object target;
    /**
     * Second slot; several cases keep an Executor or a callback here, others a request, an Intent
     * or a list builder.
     */
    public final Object argument;
    /**
     * Third slot; usually the value being delivered, such as a response, exception, listener,
     * Runnable or load data.
     */
    public final Object payload;

    /**
     * Builds a kind 1 task: run() wraps the future and the result in a ResultForwarder and posts
     * it to the given executor, so the forwarding happens there and not on the thread that runs
     * this task.
     */
    public TaskRunnable(Executor f, FutureTask res, ListenableResult r) {
        this.kind = 1;
        this.argument = f;
        this.target = res;
        this.payload = r;
    }

    /**
     * Builds a kind 14 task that, when run, delivers message and cause to the callback as one
     * EncodeException.
     */
    public TaskRunnable(EncoderCallback callback, int i, String message, Throwable cause) {
        this.kind = 14;
        this.target = callback;
        this.argument = message;
        this.payload = cause;
    }

    /**
     * General form: stores the three values in the slot order target, argument, payload.
     */
    public TaskRunnable(Object target, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Stores the Executor in argument and the second value in payload; Java picks this overload
     * over the Object one whenever the third argument's static type is Executor, so the same call
     * shape fills the slots in a different order.
     */
    public TaskRunnable(Object target, Object payload, Executor executor, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            ((CameraController) target).takePicture(
                (Executor) argument, (AnswerPanel) payload);
            break;
        case 1:
            {
                final FutureTask fres = (FutureTask) target;
                final ListenableResult futureResult = (ListenableResult) payload;
                // The forwarder is built here, at run time; only its execution is handed to the
                // executor.
                ResultForwarder cb = new ResultForwarder(fres, futureResult);
                Executor f = (Executor) argument;
                f.execute(cb);
            }
            break;
        case 2: {
            d0_2 data = (d0_2) ((StateFlowWrapper) target).value;
            ObserverAdapter old = (ObserverAdapter) argument;
            // The previous adapter is detached before the new one is added, so the data never
            // feeds both; a null old adapter means nothing was registered before.
            if (old != null) {
                data.removeObserver(old);
            }
            data.observeForever((ObserverAdapter) payload);
            }
            break;
        case 3:
            CameraX.d(
                (ChainedFuture) target,
                (CameraX) argument,
                (O_2) payload);
            break;
        case 4:
            final BackgroundLoader _this = (BackgroundLoader) target;
            final InitCallback initCallback = (InitCallback) argument;
            final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) payload;
            _this.getClass();
            try {
                // A null config throws inside the try, so the caller hears of it through onFailed
                // below and not as an uncaught exception.
                final EmojiConfig result = DefaultConfigFactory.create(_this.context);
                if (result == null) {
                    throw new RuntimeException(
                            "EmojiCompat font provider not available on this device.");
                }
                FontMetadataLoader fontLoader = (FontMetadataLoader) result.loader;
                // The pool is stored under the loader's lock before load() is called, so the
                // loader already holds it when loading starts.
                synchronized (fontLoader.lock) {
                    fontLoader.executor = threadPoolExecutor;
                }
                ((MetadataLoader) result.loader).load(new LoaderCallback(initCallback, threadPoolExecutor));
            } catch (Throwable t) {
                // Any failure, from config creation through load(), is reported to the callback,
                // and the pool passed in is shut down.
                initCallback.onFailed(t);
                threadPoolExecutor.shutdown();
            }
            break;
        case 5:
            CaptureSession session = (CaptureSession) target;
            // Exactly one of the two runnables runs: payload while the session is disabled,
            // argument while it is enabled.
            if (!session.enabled) {
                ((Runnable) payload).run();
            } else {
                ((Runnable) argument).run();
            }
            break;
        case 6:
            ((PaymentHandler) target).handleEntry((CaptureConfig) argument, (Map.Entry) payload);
            break;
        case 7:
            final TokenLoginHandler handler = (TokenLoginHandler) target;
            final LoginRequest request = (LoginRequest) argument;
            final Bundle extras = (Bundle) payload;
            try {
                // A LoginException from validation skips the success call and reaches onComplete
                // with null extras and the error; on success the error argument is null.
                handler.validateResult(request, extras);
                handler.onComplete(request, extras, null);
            } catch (LoginException e) {
                handler.onComplete(request, null, e);
            }
            break;
        case 8:
            final NativeLoginHandler nativeHandler = (NativeLoginHandler) target;
            final LoginRequest request2 = (LoginRequest) argument;
            final Bundle extras2 = (Bundle) payload;
            try {
                nativeHandler.validateResult(request2, extras2);
                nativeHandler.handleSuccess(request2, extras2);
            } catch (ServiceException e) {
                final RequestError status = e.error;
                nativeHandler.handleError(request2, status.errorType, status.getErrorMessage(), String.valueOf(status.errorCode));
            } catch (LoginException e) {
                nativeHandler.handleError(request2, null, e.getMessage(), null);
            }
            break;
        case 9:
            // Cancellation must run on the main thread; the check fails otherwise.
            Assertions.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    Threads.isMainThread());
            ((AtomicBoolean) target).set(true);
            SurfaceCoordinator s0 = (SurfaceCoordinator) argument;
            SurfaceListener callback = (SurfaceListener) payload;
            s0.state.listeners.remove(callback);
            s0.callbacks.remove(callback);
            break;
        case 10:
            AudioSource recorder = (AudioSource) target;
            // A callback can be stored only while the state's ordinal is 0; ordinals 1 and 2 raise
            // AssertionError, and any other ordinal leaves the callback unchanged.
            switch (AppendHelper.ordinal(recorder.state)) {
                case 0:
                    recorder.callbackExecutor = (Executor) argument;
                    recorder.callback = (TaggedDelegate) payload;
                    break;
                case 1:
                case 2:
                    throw new AssertionError("The audio recording callback must be registered " +
                            "before the audio source is started.");
            }
            break;
        case 11:
            AudioStream outputs = ((AudioSourceWrapper) target).stream;
            SerialExecutor executor = (SerialExecutor) argument;
            // Passes the handler and the serial executor to the wrapped stream's setCallback.
            outputs.setCallback((DelegatingHandler) payload, executor);
            break;
        case 12:
            {
                CallbackCall call = (CallbackCall) ((CallHolder) target).call;
                Call3 cb = (Call3) argument;
                // If the underlying call was canceled, the stored response is dropped and
                // onFailure gets an IOException with the message Canceled.
                if (call.delegate.isCanceled()) {
                    cb.onFailure(call, new IOException("Canceled"));
                } else {
                    cb.onResponse(call, (Response2) payload);
                }
            }
            break;
        case 13:
            {
                CallbackCall call = (CallbackCall) ((CallHolder) target).call;
                final Call3 cb = (Call3) argument;
                // Forwards the stored failure unchanged, paired with the unwrapped call.
                cb.onFailure(call, (Throwable) payload);
            }
            break;
        case 14: {
            EncodeException e = new EncodeException((String) argument, (Throwable) payload);
            ((EncoderCallback) target).onEncodeError(e);
            break;
        }
        case 15:
        {
            MediaEncoder t = (MediaEncoder)target;
            // Unless the encoder is in state 8, the codec is wound down: flushed when input comes
            // from a surface and flushing is not skipped, otherwise stopped; flushed records that
            // the flush path ran.
            if (t.state != 8) {
                if (!((List)argument).isEmpty())
                    Logger.debug(t.tag,"encoded data and input buffers are returned");
                if (t.encoderInput instanceof SurfaceEncoderInput && !t.skipFlush) {
                    t.codec.flush();
                    t.flushed = true;
                } else {
                    t.codec.stop();
                }
            }
            // The optional payload runs after the flush or stop and before the state is read, so
            // any state change it makes decides the branch below.
            if (((Runnable)payload) != null) {
                ((Runnable) payload).run();
            }
            // The state is read once; setState below changes it.
            int state = t.state;
            // Example: a captured state 6 with flushed false resets the encoder, sets state 1,
            // then starts and pauses it; state 5 only starts it; state 7 releases it without a
            // reset; any other state ends at state 1.
            if (state == 7) {
                t.releaseInternal();
            } else {
                // Reset is skipped while flushed is set, as it is after the flush path above.
                if (!t.flushed) {
                    t.reset();
                }
                t.setState(1);
                switch (state) {
                case 5:
                case 6:
                    t.start();
                    if (state == 6) {
                        t.pause();
                    }
                    break;
                }
            }
        }
            break;
        case 16:
            StateObservable observable = (StateObservable) target;
            Map map = observable.observers;
            StateObserver event = (StateObserver) payload;
            // These getClass() calls throw NullPointerException on a null observer or executor
            // before anything is stored.
            event.getClass();
            Executor executor1 = (Executor) argument;
            executor1.getClass();
            // Registering the same observer again replaces its executor in the map.
            map.put(event, executor1);
            ObservedValue observer = observable.state;
            // Right after registration, the observable's current state is posted to the observer
            // on its own executor.
            executor1.execute(new IndexedRunnable(14,event, observer));
            break;
        case 17:
        {
            Executor executor2 = (Executor)argument;
            EncoderCallback stateCallback = (EncoderCallback) payload;
            MediaEncoder o = ((EncoderOutputHandler)target).encoder;
            // In state 8 nothing is posted; otherwise a null callback throws NullPointerException,
            // which is not caught, while a rejected post is only logged.
            if (o.state != 8) {
                try {
                    Objects.requireNonNull(stateCallback);
                    executor2.execute(new CallbackRunnable(stateCallback, 1));
                } catch (RejectedExecutionException err) {
                    Logger.error(o.tag, "Unable to post to the supplied executor.", err);
                }
            }
            break;
        }
        case 18: {
            TaskCompletion task = (TaskCompletion)payload;
            Intent intent = (Intent) argument;
            EnhancedIntentService service = (EnhancedIntentService) target;
            service.getClass();
            try {
                service.handleIntent(intent);
            } finally {
                // Setting the result in finally completes the task even when handleIntent throws;
                // the exception still propagates afterward.
                task.setResult(null);
            }
        }
            break;
        case 19:
        {
            final n_2 applicationService = (n_2) target;
            final Runnable runnable = (Runnable) argument;
            final n_2 callbackService = (n_2) payload;
            n_2.a(applicationService, runnable, callbackService);
        }
            break;
        case 20: {
            PlayerListenerProxy proxy = (PlayerListenerProxy) target;
            ArrayBackedList periods = ((ListBuilder) argument).build();
            AnalyticsDispatcher analytics = proxy.analytics;
            PlaybackPlayer player = analytics.player;
            PeriodQueueTracker tracker = analytics.queueTracker;
            // The queue is replaced on every run, but playing and reading change only when the
            // list is non-empty, so an empty list keeps their previous values.
            tracker.queue = ImmutableSequence.copyOf(periods);
            if (!periods.isEmpty()) {
                tracker.playing = (MediaPeriodKey) periods.get(0);
                tracker.reading = (MediaPeriodKey) payload;
            }
            // The current period is computed only when none is set yet, from the player, the new
            // queue, the playing period and the stored period.
            if ((MediaPeriodKey) tracker.current == null) {
                tracker.current = PeriodQueueTracker.findCurrentPeriod(player, (ImmutableSequence) tracker.queue,
                        (MediaPeriodKey) tracker.playing, (Period) tracker.period);
            }
            // Timelines are updated last, so the update sees the queue and periods just set.
            tracker.updateTimelines(((PlayerImpl) player).getCurrentTimeline());
            break;
        }
        case 21: {
            // Unwraps the listener from the delegate's slot; the pair's first and second values
            // become its first two arguments, followed by the load data.
            AnalyticsDispatcher sessionStore = (AnalyticsDispatcher) ((ListenerSlot) ((TaggedDelegate) target).delegate).listener;
            Pair<Integer, MediaPeriodKey> idSessionPair = (Pair<Integer, MediaPeriodKey>) argument;
            sessionStore.onDownstreamChanged(idSessionPair.first, idSessionPair.second, (LoadData) payload);
            break;
        }
        case 22: {
            // Same unwrapping as the case above, but the exception in payload is reported as a DRM
            // error.
            AnalyticsDispatcher sessionStore = (AnalyticsDispatcher) ((ListenerSlot) ((TaggedDelegate) target).delegate).listener;
            Pair<Integer, MediaPeriodKey> idSessionPair = (Pair<Integer, MediaPeriodKey>) argument;
            sessionStore.onDrmError(idSessionPair.first, idSessionPair.second, (Exception) payload);
            break;
        }
        case 23:
        {
            SurfaceViewPreview L = (SurfaceViewPreview) target;
            SurfaceHolderCallback t = L.surfaceCallback;
            // The old surface is closed first in both branches.
            t.closeSurface();
            // A pending cancel consumes the new request: the flag is cleared, the request is
            // canceled and its completer is set to null instead of the request being stored.
            if (t.cancelPending) {
                t.cancelPending = false;
                PreviewSurfaceRequest r = (PreviewSurfaceRequest) argument;
                r.cancel();
                r.completer.set(null);
            } else {
                t.request = (PreviewSurfaceRequest) argument;
                t.releaseTask = (ReleasableTask) payload;
                Size size = ((PreviewSurfaceRequest) argument).resolution;
                t.previewSize = size;
                t.surfaceProvided = false;
                // If the request cannot complete with the current surface, the holder is resized
                // to the request's resolution, for example 1920x1080, and completion waits for the
                // new surface.
                if (!t.tryToComplete()) {
                    Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    t.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
            }
        }
            break;
        case 24:
        {
            int n = Platform.SDK_INT;
            PlayerImpl T2 = ((ComponentListener)((ListenerHolder) target).listener).player;
            EventTime H = T2.analytics.createEventTime();
            TrackFormat rrequest = (TrackFormat) argument;
            // Sends event id 1009 with the track format and reuse evaluation; case 28 follows the
            // same steps with id 1017, a different holder type and 6 in place of 8.
            T2.analytics.sendEvent(H,1009,new AnalyticsEvent(H, rrequest, (ReuseEvaluation)payload, 8));
        }
            break;
        case 25:
        {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher)target;
            ((DrmListener) argument).onDrmError(dispatcher.windowIndex,dispatcher.periodKey,(Exception)payload);
            break;
        }
        case 26:
        {
            OverlayPresenter overlayPresenter = (OverlayPresenter)target;
            Integer position = (Integer) payload;
            ViewGroup container = (ViewGroup) argument;
            OverlayPresenter.e(overlayPresenter, container, position);
        }
            break;
        case 27:
        {
            SourceEventDispatcher t = (SourceEventDispatcher)target;
            ((SourceEventListener) argument).onDownstreamChanged(t.windowIndex,(MediaPeriodKey) t.periodId, (LoadData) payload);
        }
        break;
        case 28:
            int n = Platform.SDK_INT;
            PlayerImpl t2 = ((ComponentListener)((StateFlowWrapper) target).listener).player;
            EventTime H = t2.analytics.createEventTime();
            TrackFormat rrequest = (TrackFormat) argument;
            t2.analytics.sendEvent(H,1017,new AnalyticsEvent(H, rrequest, (ReuseEvaluation)payload, 6));
            break;
        default: {
            // Any kind not handled above lands here: the listener joins the registry's set and is
            // mapped to its executor. Adding the same listener again leaves one set entry and
            // replaces its executor.
            CallbackRegistry registry = ((CameraCallbackHolder) target).registry;
            HashSet callbacks = (HashSet) registry.callbacks;
            SurfaceListener listener = (SurfaceListener) payload;
            callbacks.add(listener);
            ((ArrayMap) registry.executors).put(listener, (Executor) argument);
            break;
        }
        }
    }
}
