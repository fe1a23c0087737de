/*
 * Bundles many unrelated deferred actions into one Runnable. kind chooses a branch of run, and
 * target is cast to the type that branch needs, so a wrong pairing fails with ClassCastException
 * when run. The branches cover end-icon and dropdown UI updates, lifecycle pause and stop, a
 * preference queue flush and activity recreation. They also cover listener release, countdown
 * completion, video surface teardown, stale file deletion and hover-exit dispatch. Kinds 0 to 28
 * have their own cases; any other value reaches the hover-exit default.
 */
package app.ui5;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.A_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Q_2;

import com.google.firebase.messaging.D_2;
import com.ixrevan.sns.core.widget.SNSErrorBottomSheetView;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.NexusWrapper;
import io.intercom.android.sdk.blocks.views.VideoPreviewView;
import io.sentry.D0_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import activity.DrawnReporter;
import app.backpress.ReportFullyDrawnExecutor;
import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.ReleaseEvent;
import app.rent.ReleasableTask;
import executors.SerialExecutor;
import files.FileUtils;
import app.dispatch6.FocusRequester;
import listeners.ListenerRegistration;
import listeners.RegistrationCallback;
import listeners.ResultHandler;
import playback.PlaybackMonitor;
import playback.PlaybackState;
import player.SurfaceListener;
import prefs.BackingMap;
import recreation.ActivityRecreator;
import recreation.RecreationCallbacks;
import runnables.DualArgRunnable;
import scheduling.SyncScheduler;
import tasks.CountdownTask;
import ui.HoverEventView;
import video.VideoSurfaceHolder;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Must have the type that the chosen kind casts to, for example a ProcessLifecycleOwner for
     * kind 2 or a directory File for kind 24.
     */
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    // Decrements the pending count; completes the task at zero and fails it on underflow.
    private final void countDown() {
        CountdownTask task = (CountdownTask) target;
        Object lock;
        lock = task.lock;
        // Reads and writes of remaining and cancelled happen under task.lock, so two count-downs
        // on different threads cannot see the same value.
        synchronized (lock) {
            // Once the task is cancelled, further count-downs change nothing.
            if (!task.cancelled) {
                // Example: remaining 2 drops to 1 with no effect, and the next call reaches 0 and
                // completes the task. A call after that, if the task is still not cancelled,
                // reaches -1 and fails the task with IllegalStateException.
                long remaining = task.remaining -= 1L;
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        task.fail(new IllegalStateException());
                    } else {
                        task.complete();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // i2 serves as the API 26/27 flag in kind 10 and as the loop index in kind 24.
        int i2 = 0;
        switch (kind) {
            // Shows the end icon with animation; PasswordToggleDelegate.tearDown posts this kind.
            case 0:
                ((PasswordToggleDelegate) target).animateToState(true);
                return;
            case 1:
                HomeShadows homeShadows = (HomeShadows) target;
                // Reads the popup state from the dropdown itself and mirrors it both through
                // setPopupShowing and into the popupShowing field.
                boolean isPopupShowing = homeShadows.dropdown.isPopupShowing();
                homeShadows.setPopupShowing(isPopupShowing);
                homeShadows.popupShowing = isPopupShowing;
                return;
            case 2:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                // If b is 0, c is set and ON_PAUSE goes to registry f. If a is then 0 and c is
                // set, ON_STOP follows and d is set, so one run can send both events, in that
                // order.
                int i = processLifecycleOwner.b;
                Q_2 registry = processLifecycleOwner.f;
                if (i == 0) {
                    processLifecycleOwner.c = true;
                    registry.f(A_2.ON_PAUSE);
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    registry.f(A_2.ON_STOP);
                    processLifecycleOwner.d = true;
                    return;
                }
                return;
            case 3:
                com.ixrevan.sns.presentation.screen.preview.photo.mrtd.a_2.l0((com.ixrevan.sns.presentation.screen.preview.photo.mrtd.a_2) target);
                return;
            case 4:
                com.ixrevan.sns.presentation.screen.preview.selfie.b_2.l0((com.ixrevan.sns.presentation.screen.preview.selfie.b_2) target);
                return;
            case 5:
                BackingMap backingMap = (BackingMap) target;
                // Locking the deque keeps it from changing during the join, but only against code
                // that locks this same deque.
                synchronized ((ArrayDeque) backingMap.queue) {
                    SharedPreferences.Editor edit = ((SharedPreferences) backingMap.preferences).edit();
                    String source = (String) backingMap.queueKey;
                    StringBuilder sb = new StringBuilder();
                    // Each entry is followed by the separator, so entries x and y with separator
                    // ',' are stored as "x,y," with a trailing separator.
                    for (String append : (ArrayDeque<String>) backingMap.queue) {
                        sb.append(append);
                        sb.append((String) backingMap.separator);
                    }
                    // commit writes synchronously and blocks this thread until the write finishes,
                    // unlike apply.
                    edit.putString(source, sb.toString()).commit();
                    return;
                }
            case 6:
                D_2 intentTask = (D_2) target;
                // Logs a warning with the intent's action, then calls d(null) on b.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.a.getAction() + " finishing.");
                intentTask.b.d(null);
                return;
            case 7:
                com.onesignal.core.internal.application.impl.n_2.b((com.onesignal.common.threading.j_2) target);
                return;
            case 8:
                com.onesignal.core.internal.purchases.impl.h_2.a((com.onesignal.core.internal.purchases.impl.h_2) target);
                return;
            case 9:
                SNSErrorBottomSheetView.k((SNSErrorBottomSheetView) target);
                return;
            case 10:
                Activity activity = (Activity) target;
                // A finishing activity is left as it is.
                if (!activity.isFinishing()) {
                    int i3 = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly.
                    if (i3 >= 28) {
                        Class cls3 = ActivityRecreator.threadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls4 = ActivityRecreator.threadClass;
                    // i2 becomes 1 only on API 26 and 27, the levels that relaunch through
                    // requestRelaunchMethod.
                    if (i3 == 26 || i3 == 27) {
                        i2 = 1;
                    }
                    Method method = ActivityRecreator.requestRelaunchMethod;
                    // The reflective path needs requestRelaunchMethod when i2 is 1, and at least
                    // one of the two stop methods; without them the plain recreate at the end
                    // runs.
                    if ((i2 == 0 || method != null) && (ActivityRecreator.stopWithStateMethod != null || ActivityRecreator.stopMethod != null)) {
                        try {
                            // The token and thread fields must both read non-null; if either is
                            // null, control drops to the plain recreate.
                            Object obj = ActivityRecreator.tokenField.get(activity);
                            if (obj != null) {
                                Object obj2 = ActivityRecreator.threadField.get(activity);
                                if (obj2 != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered on the application before the
                                    // relaunch. A kind-13 DualArgRunnable holding them and the
                                    // token is then queued on the main handler.
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new DualArgRunnable(13, callbacks, obj));
                                    try {
                                        // Levels below 26 use recreate; 26 and 27 call the
                                        // reflected relaunch method on the thread object with the
                                        // token and fixed arguments.
                                        if (i3 != 26 && i3 != 27) {
                                            activity.recreate();
                                        } else {
                                            Integer num = 0;
                                            method.invoke(obj2, obj, null, null, num, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        }
                                    } finally {
                                        // This kind-14 post happens even if the relaunch throws;
                                        // the error then reaches the outer catch, and the plain
                                        // recreate below runs as well.
                                        handler.post(new DualArgRunnable(14, application, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            // Reflection failed; fall back to a plain recreate below.
                        }
                    }
                    // Reached when a reflection lookup is missing, a field read null, or a
                    // reflective step threw.
                    activity.recreate();
                    return;
                }
                return;
            case 11:
                ReportFullyDrawnExecutor reportFullyDrawnExecutor = (ReportFullyDrawnExecutor) target;
                // The pending action runs at most once per assignment; if it throws, pendingAction
                // is not cleared.
                Runnable runnable = reportFullyDrawnExecutor.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    reportFullyDrawnExecutor.pendingAction = null;
                    return;
                }
                return;
            case 12:
                DrawnReporter.onFullyDrawn((DrawnReporter) target);
                return;
            case 13:
                AnalyticsCollector collector = (AnalyticsCollector) target;
                // One event time stamps both the event and its ReleaseEvent payload, and the
                // listener set is released only after the event is sent.
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1028, new ReleaseEvent(eventTime));
                collector.listeners.release();
                return;
            case 14:
                ((ReleasableTask) target).release();
                return;
            case 15:
                PlaybackMonitor monitor = (PlaybackMonitor) target;
                // At an elapsedMillis of 300000 or more, the session's PlaybackState is marked
                // expired and the count resets to 0. For example, 299999 leaves both as they are.
                if (monitor.elapsedMillis >= 300000) {
                    ((PlaybackState) monitor.session.target).expired = true;
                    monitor.elapsedMillis = 0;
                    return;
                }
                return;
            case 16:
                ListenerRegistration registration = (ListenerRegistration) target;
                // The released flag makes any second run do nothing. The first run notifies a
                // non-null callback with the value, removes the registration from its registry,
                // then sets the flag.
                if (!registration.released) {
                    RegistrationCallback callback = registration.callback;
                    if (callback != null) {
                        callback.onReleased(registration.value);
                    }
                    registration.registry.registrations.remove(registration);
                    registration.released = true;
                    return;
                }
                return;
            case 17:
                ((ResultHandler) target).handle(null);
                return;
            case 18:
                countDown();
                return;
            case 19:
                ((FocusRequester) target).requestFocus();
                return;
            case 20:
                Intercom.a((Intercom) target);
                return;
            case 21:
                NexusWrapper.b((NexusWrapper) target);
                return;
            case 22:
                ((IntercomStatusCallback) target).onSuccess();
                return;
            case 23:
                VideoPreviewView.a((VideoPreviewView) target);
                return;
            case 24:
                // listFiles returns null when target is not a directory or cannot be read, and
                // then nothing is deleted.
                File[] listFiles = ((File) target).listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    while (i2 < length) {
                        File file = listFiles[i2];
                        // Deletes each direct entry last modified more than five minutes before
                        // D0_2.e. For example, with e at 1,000,000 ms the cutoff is 700,000 ms: a
                        // file at 600,000 ms is deleted and one at 800,000 ms is kept.
                        if (file.lastModified() < D0_2.e - TimeUnit.MINUTES.toMillis(5L)) {
                            FileUtils.delete(file);
                        }
                        i2++;
                    }
                    return;
                }
                return;
            case 25:
                io.sentry.android.core.d_2 frameCollector = (io.sentry.android.core.d_2) target;
                ((FrameMetricsAggregator) frameCollector.b).a.H();
                return;
            case 26:
                io.sentry.android.core.p_2 sentryProvider = (io.sentry.android.core.p_2) target;
                sentryProvider.g = sentryProvider.a(null, true);
                return;
            case 27:
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) target;
                // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added meanwhile
                // are skipped. Each listed player has its video surface cleared before the surface
                // itself is released.
                Surface surface = surfaceHolder.surface;
                if (surface != null) {
                    Iterator it = ((CopyOnWriteArrayList) surfaceHolder.listeners).iterator();
                    while (it.hasNext()) {
                        ((SurfaceListener) it.next()).player.setVideoSurface(null);
                    }
                }
                // The texture and then the surface are released, and both fields are set to null,
                // so a repeated run finds nothing left to release.
                SurfaceTexture surfaceTexture = surfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceHolder.surfaceTexture = null;
                surfaceHolder.surface = null;
                return;
            case 28:
                SyncScheduler scheduler = (SyncScheduler) target;
                // getClass on a null scheduler throws NullPointerException before anything is
                // queued.
                scheduler.getClass();
                ((SerialExecutor) scheduler.executor).enqueue(new com.google.firebase.messaging.A_2(27, scheduler));
                return;
            default:
                HoverEventView hoverView = (HoverEventView) target;
                // The scheduled flag is cleared first, so it is false even when the check below
                // throws. Only an event whose masked action is 10, MotionEvent.ACTION_HOVER_EXIT,
                // is dispatched.
                hoverView.hoverExitScheduled = false;
                MotionEvent motionEvent = hoverView.lastHoverEvent;
                if (motionEvent.getActionMasked() == 10) {
                    hoverView.dispatchHoverExit(motionEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
        }
    }
}
