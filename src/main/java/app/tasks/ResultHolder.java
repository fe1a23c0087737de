/*
 * Wraps one delegate whose runtime type is fixed by the constructor used. Each method casts the
 * delegate to the type it needs, so a method works only on a holder built for it; on any other
 * holder the cast throws ClassCastException. The roles cover a map from event key to session
 * state, a one-shot latch released by any task outcome, an ads manager, a crash controller, a
 * batch continuation, a toolbar color, and version-specific insets or camera wrappers.
 */
package app.tasks;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;

import ads.AdsParamsManager;
import ads.LockType;

import attribution.AttributionInfo;
import attribution.AttributionInfoLoader;

import batch.BatchSource;

import camera.CameraDeviceApi23;
import camera.CameraDeviceApi24;
import camera.CameraDeviceApi28;
import camera.HandlerParams;

import combine.TaskCombiner;

import compat.CameraDeviceCompatBase;

import crashlytics.CrashlyticsController;
import crashlytics.TaskAwaiter;
import crashlytics.UncaughtExceptionCallable;

import crashshield.CrashShield;

import device.DeviceIds;

import events.AppEvent;
import events.EventKey;
import events.PersistedEvents;
import events.SessionEventsState;

import insets.InsetsControllerCompat;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import sdk.AppContextHolder;

import settings.SettingsProvider;

import viewcompat.LegacyInsetsController;

/** Holds a single delegate whose type depends on the constructor used. */
public final class ResultHolder implements RetainedComponentBuilder, FailureListener, CanceledListener, SuccessContinuation {
    public final Object delegate;

    public ResultHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * Skips objects already listed in CrashShield.crashingObjects. If reading the entries throws,
     * the throwable goes to CrashShield and nothing is added. Events whose key gets no state from
     * getOrCreate are dropped. The nested getOrCreate call works because the monitor is reentrant.
     */
    public final synchronized void addPersistedEvents(PersistedEvents persistedEvents) {
        boolean contains = CrashShield.crashingObjects.contains(persistedEvents);
        Set entrySet = null;
        if (!contains) {
            try {
                entrySet = persistedEvents.events.entrySet();
            } catch (Throwable throwable) {
                CrashShield.handleThrowable(throwable, persistedEvents);
            }
        }
        if (entrySet == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            EventKey key = (EventKey) entry.getKey();
            SessionEventsState state = getOrCreate(key);
            if (state != null) {
                for (AppEvent event : (List<AppEvent>) entry.getValue()) {
                    state.addEvent(event);
                }
            }
        }
    }

    /**
     * Returns null for an unknown key without creating a state.
     */
    public final synchronized SessionEventsState get(EventKey key) {
        return (SessionEventsState) ((HashMap) this.delegate).get(key);
    }

    /**
     * Sums the counts of all states; an empty map gives 0.
     */
    public final synchronized int getEventCount() {
        int count;
        count = 0;
        for (SessionEventsState state : (Collection<SessionEventsState>) ((HashMap) this.delegate).values()) {
            count += state.getEventCount();
        }
        return count;
    }

    /**
     * A missing state is built from the app context's attribution info and anonymous id. If
     * attribution cannot be loaded, null is returned and nothing is stored. An existing state is
     * put back under its own key, which leaves the map unchanged.
     */
    public final synchronized SessionEventsState getOrCreate(EventKey key) {
        SessionEventsState state;
        state = (SessionEventsState) ((HashMap) this.delegate).get(key);
        if (state == null) {
            Context context = AppContextHolder.getContext();
            AttributionInfo attribution = AttributionInfoLoader.load(context);
            if (attribution != null) {
                state = new SessionEventsState(attribution, DeviceIds.anonymousId(context));
            }
        }
        if (state == null) {
            return null;
        }
        ((HashMap) this.delegate).put(key, state);
        return state;
    }

    /**
     * Returns the HashMap's live key view, which reflects later changes to the map.
     */
    public final synchronized Set keys() {
        return ((HashMap) this.delegate).keySet();
    }

    /**
     * Releases the GAID fetch wait lock, then records the finish mark on the same lock set.
     */
    public final void notifyAdsFetched() {
        AdsParamsManager manager = (AdsParamsManager) this.delegate;
        manager.locks.release(LockType.GAID_FETCH_WAIT_LOCK);
        manager.locks.mark("onAdsParamsFetchFinished");
    }

    /**
     * Holding the controller's monitor handles concurrent uncaught exceptions one at a time. The
     * callable runs on the controller's worker while this thread blocks until it ends. A timeout
     * or any other exception is logged, never rethrown.
     */
    public final void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        CrashlyticsController controller = (CrashlyticsController) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG. The message is always built, but it is logged only when debug
            // logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            PendingResult task = controller.worker.submit(new UncaughtExceptionCallable(controller, currentTimeMillis, throwable, thread, settingsProvider));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exception);
            }
        }
    }

    /**
     * getClass throws NullPointerException for a null delegate. The list of tasks is combined with
     * whenAll.
     */
    @Override
    public final PendingResult then(Object obj) {
        List list = (List) obj;
        ((BatchSource) this.delegate).getClass();
        return TaskCombiner.whenAll(list);
    }

    /**
     * A null color yields an empty bundle.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        Integer color = (Integer) this.delegate;
        if (color != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        }
        return bundle;
    }

    /**
     * Any outcome counts the single-count latch down, so the first outcome releases the waiters
     * and later counts have no effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * The two int arguments are ignored.
     */
    public ResultHolder(BatchSource source, int i, int j) {
        this.delegate = source;
    }

    /**
     * Kind 6 gives the event map; every other kind gives a latch with a count of 1.
     */
    public ResultHolder(int kind) {
        Object obj;
        switch (kind) {
            case 6:
                obj = new HashMap();
                break;
            default:
                obj = new CountDownLatch(1);
                break;
        }
        this.delegate = obj;
    }

    /**
     * API 30 and up gets the compat controller with its view set; older levels get the legacy
     * controller.
     */
    public ResultHolder(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerCompat compat = new InsetsControllerCompat(view);
            compat.view = view;
            this.delegate = compat;
        } else {
            this.delegate = new LegacyInsetsController(view);
        }
    }

    /**
     * Picks the camera wrapper by API level; for example, SDK 26 gets CameraDeviceApi24. Only the
     * API 28 path checks device for null itself, and it passes no handler params.
     */
    public ResultHolder(CameraDevice device, Handler handler) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            this.delegate = new CameraDeviceApi28(Objects.requireNonNull(device), null);
        } else if (sdk >= 24) {
            this.delegate = new CameraDeviceApi24(device, new HandlerParams(handler));
        } else if (sdk >= 23) {
            this.delegate = new CameraDeviceApi23(device, new HandlerParams(handler));
        } else {
            this.delegate = new CameraDeviceCompatBase(device, new HandlerParams(handler));
        }
    }

    /**
     * Built with no view, holding only the supplied controller.
     */
    public ResultHolder(WindowInsetsController controller) {
        InsetsControllerCompat compat = new InsetsControllerCompat(null);
        compat.controller = controller;
        this.delegate = compat;
    }
}
