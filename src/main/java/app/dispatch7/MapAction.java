/*
 * Routes callbacks from many unrelated interfaces through one small object, holding a selector int
 * and two captured objects that each method casts to the types it needs. Methods with a switch on
 * the selector pick a branch; the others ignore it. The work spans camera startup and surface
 * futures, event-store deletes and drop records, video and language track selection, playback
 * analytics for the platform PlaybackMetrics session, Sentry scope binding, baggage and ANR marker
 * files, and map and list click handling. Nothing is shared between calls beyond the three final
 * fields; any mutable state belongs to the objects passed in or captured.
 */
package app.dispatch7;

import app.CallbackAdapter;

import app.dispatch3.CameraRuntime;
import app.dispatch3.InitTask;
import app.dispatch3.StreamState;
import app.dispatch3.SurfaceHandoff;
import app.dispatch3.TaskRunnable;

import app.ui.compose.ErrorInfo;

import camera.SessionSetup;
import camera.UpdateListener;
import camera.UpdateSource;

import app.payment.model.AlertData;

import futures.ListenableResult;
import futures.Observer2;

import capture.PointsInfo;
import capture.PaymentViewModel;

import media.DrmData;
import media.DrmSchemes;
import media.EventFlags;
import media.FormatGroup;
import media.MediaFormat;
import media.ParseError;
import media.PlaybackFailure;
import media.PlayerHandle;
import media.TimelineData;
import media.TrackGroupState;
import media.TrackSet;

import mediautil.IterationCallback;
import mediautil.ListenerEvent;
import mediautil.MediaUtil;
import mediautil.NetworkMonitor;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;

import datasource.BadContentTypeError;
import datasource.FileSourceError;
import datasource.HttpSourceError;
import datasource.HttpStatusError;
import datasource.UdpSourceError;

import app.ui2.CameraUpdates;
import app.ui2.PhoneConfirmationScreens;
import app.ui2.ThreadPools;

import com.google.android.gms.tasks.Task;

import player.PlayerImpl;
import player.RendererFailure;

import app.camera.compose.ObjectHolder;

import preview.TextureSurfaceHolder;

import audio.AudioInitError;
import audio.AudioWriteError;

import drm.DrmSessionError;
import drm.KeysExpiredError;
import drm.UnsupportedDrmError;

import codec.CodecError;
import codec.DecoderInitError;

import io.sentry.ILogger;
import io.sentry.N_2;
import io.sentry.T0_2;
import io.sentry.X_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.d0_2;
import io.sentry.h1_2;
import io.sentry.protocol.E_2;
import io.sentry.y0_2;
import io.sentry.z0_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import source.LoadInfo;
import source.PeriodKey;
import source.PlaceholderReader;
import source.SourceFactory;

import immutable.ArgChecks;
import immutable.FrozenCollection;
import immutable.FrozenIterator;
import immutable.FrozenList;
import immutable.GrowthPolicy;

import kotlin.jvm.functions.Function1;

import mapdata.MapFeature;
import mapdata.MapOverlay;

import selection.LanguageTrackInfo;
import selection.SelectionFactory;
import selection.SelectionParams;
import selection.VideoTrackInfo;

import parking.ParkingAdapter;
import parking.ParkingRepository;

import app.startup.ReaderFactory;
import app.startup.StreamReader;

import tormevan.rider.database.zone.ZoneEntity;

import views.ItemClickHandler;

import files.FileCallback;
import loader.FileLoader;
import loader.LoadRequest;

import app.tasks.CompleteListener;
import app.tasks.FailureListener;
import app.tasks.TaskContinuation;

import maps.listener.FeatureListener;
import maps.listener.MapController;
import maps.listener.MarkerListener;

import components.ComponentEntry;
import components.ComponentProvider;

import relay.Relay;
import relay.RelayTarget;

import sync.GuardedBlock;

import app.dispatch5.VersionEntry;

import metrics.AnalyticsHub;
import metrics.EventWindow;
import metrics.MetricsCollector;
import metrics.MetricsCompat;
import metrics.MetricsEvents;
import metrics.SessionDescriptor;
import metrics.SessionTracker;
import metrics.VersionReader;

import provider.ProviderLifecycle;

import futureutil.DoneFuture;
import futureutil.FutureSequence;
import futureutil.FutureUtils;

import executors.HandlerExecutor;

import app.multiplex.AnalyticsTracker;
import app.multiplex.TaggedDelegate;

import surfaces.SurfaceResultCallback;

import app.dialogs.EventSink;

import eventstore.SerialExecutor;

import upload.Uploader;

import app.model2.DropReason;

import snapshot.SnapshotSource;

import collections.ArrayMapCompat;

import app.ride.RideViewModel2;

import mapping.MapCallback;

import app.core.DelegateAdapter;

import zones.ZoneClick;

import tracing.PropagationHolder;

import app.flow.collectors.TraceBaggage;

import subtitles.ParserFactory;
import subtitles.SubtitleReader;

/**
 * One immutable instance serves one purpose, chosen at construction by the selector and the two
 * captured objects. Calling an interface method that does not match them fails with a
 * ClassCastException at the first cast.
 */
public final class MapAction implements Observer2, UpdateListener, FileCallback, FailureListener, FeatureListener, MarkerListener, ComponentProvider, CompleteListener, TaskContinuation, IterationCallback, ListenerEvent, X_2, z0_2, ReaderFactory, SelectionFactory, ItemClickHandler, Relay, GuardedBlock {
    /**
     * Selector read by the methods that switch on it: 1, 3, 10, 11 or any other value in
     * dispatchCallback; 28 or other in execute; 24 or other in createChunkSources; 12 or other in
     * runWithScope; 2 or other in notifyListener. Every other method ignores it.
     */
    public final int kind;
    /**
     * First captured object. Its runtime type depends on the method being called, and each method
     * casts it without checking.
     */
    public final Object target;
    /**
     * Second captured object, cast per method like target. Several branches pass it on as a
     * listener, request or function rather than reading from it.
     */
    public final Object argument;

    public MapAction(int op, Object first, Object second) {
        this.kind = op;
        this.target = first;
        this.argument = second;
    }

    /**
     * The task's outcome is ignored. The Intent held in argument is passed to the target's a
     * method every time this listener fires.
     */
    @Override
    public void onComplete(Task task) {
        ((com.google.firebase.messaging.g_2) target).a((Intent) argument);
    }

    /**
     * The hint callback is ignored and the same instance is returned, so chained calls keep
     * working on this object.
     */
    @Override
    public ReaderFactory withHint(io.sentry.hints.i_2 callback) {
        return this;
    }

    /**
     * Branch 12 builds a VersionEntry from the target string and a value that VersionReader
     * derives from the Context found in the scope. Any other branch runs the nested provider
     * inside a platform trace section named by the target string.
     */
    @Override
    public Object runWithScope(io.sentry.android.core.d_2 scope) {
        switch (this.kind) {
            case 12:
                // The scope is queried by class, so it must be able to supply a Context for the
                // version read on the next line.
                Context context = (Context) scope.a(Context.class);
                String userAgent = ((VersionReader) this.argument).readVersion(context);
                return new VersionEntry((String) this.target, userAgent);
            default:
                String title = (String) this.target;
                ComponentEntry span = (ComponentEntry) this.argument;
                // endSection sits in finally so the section opened here is closed even when the
                // nested provider throws, keeping begin and end calls paired on this thread.
                try {
                    android.os.Trace.beginSection(title);
                    return span.provider.runWithScope(scope);
                } finally {
                    android.os.Trace.endSection();
                }
        }
    }

    /**
     * Both fields are set before onReady runs, so the callback always sees the request together
     * with the file it produced. When no onReady is set, the fields are only stored.
     */
    @Override
    public void onFileReady(File file) {
        FileLoader loader = (FileLoader) this.target;
        loader.request = (LoadRequest) this.argument;
        loader.file = file;
        Runnable runnable = loader.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Shows an alert for the item at the view holder's current adapter position, but only when the
     * adapter has a listener. It returns true in every case, so the click counts as consumed even
     * when nothing is shown.
     */
    @Override
    public boolean onItemClick(View it) {
        ParkingAdapter ride = (ParkingAdapter) this.target;
        ObjectHolder timerState = ride.listener;
        if (timerState != null) {
            AlertData alert = ride.getItem(((ParkingRepository) this.argument).getBindingAdapterPosition());
            ((EventSink) timerState.extra2).createAlert(alert).show();
        }
        return true;
    }

    /**
     * Each branch arranges for the supplied completer to be completed later and returns a string
     * that labels the pending operation. The string is built only for that label and takes no part
     * in the work.
     */
    @Override
    public Object dispatchCallback(ListenableResult completer) {
        switch (this.kind) {
            case 1:
                CameraRuntime bindToLifecycle = (CameraRuntime) this.target;
                Executor sequentialExecutor = bindToLifecycle.executor;
                // The start time is read on the calling thread before the task is queued, so the
                // time the task spends waiting on the executor is included in what it measures.
                long mark = SystemClock.elapsedRealtime();
                // The same executor is passed into the task, so any follow-up steps the task
                // schedules run on it in order.
                sequentialExecutor.execute(new InitTask(bindToLifecycle, (Context) this.argument, sequentialExecutor, completer, mark, 0));
                return "CameraX initInternal";
            case 3:
                SurfaceHandoff provideSurface = (SurfaceHandoff) this.target;
                // getClass serves only as a null check: a null target throws here, before the
                // completer is stored.
                provideSurface.getClass();
                ((AtomicReference) this.argument).set(completer);
                return "SurfaceRequest-surface-recreation(" + provideSurface.hashCode() + ")";
            case 10:
                ProviderLifecycle executor = (ProviderLifecycle) this.target;
                CameraRuntime bindToLifecycle2 = (CameraRuntime) this.argument;
                // The whole chain is set up while holding the provider's lock, so two calls on the
                // same provider cannot interleave their setup.
                synchronized (executor.lock) {
                    // The chain starts from an already finished empty future, so the transform
                    // runs as soon as the executor picks it up, and the completer, passed to the
                    // callback, can learn the outcome.
                    FutureSequence await = FutureSequence.from(DoneFuture.EMPTY);
                    CallbackAdapter syncCallback = new CallbackAdapter(20, bindToLifecycle2);
                    HandlerExecutor callbackExecutor = ThreadPools.getSingletonB();
                    await.getClass();
                    FutureUtils.addCallback(FutureUtils.transform(await, syncCallback, callbackExecutor), new AnalyticsTracker(11, completer, bindToLifecycle2), ThreadPools.getSingletonB());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            case 11:
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.target;
                paymentViewModel.getClass();
                // The completer's identity hash is used both as the tag value and in the returned
                // label. With a hash of 0x1a2b, the label reads
                // androidx.camera.video.VideoCapture.streamUpdate[0x1a2b].
                Integer valueOf = Integer.valueOf(completer.hashCode());
                SessionSetup sessionSetup = (SessionSetup) this.argument;
                sessionSetup.builder.tags.map.put("androidx.camera.video.VideoCapture.streamUpdate", valueOf);
                // The cancel listener and the capture callback receive the same flag, so a
                // cancellation seen by one is visible to the other.
                AtomicBoolean pausedCopy = new AtomicBoolean(false);
                PointsInfo info = new PointsInfo(pausedCopy, completer, sessionSetup);
                // The cancel listener is registered before the capture callback is added, so a
                // cancellation that arrives as soon as the callback is attached is still handled.
                completer.addCancelListener(new TaskRunnable(pausedCopy, sessionSetup, info, 9), ThreadPools.getSingletonB());
                sessionSetup.builder.addCaptureCallback(info);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode());
            default:
                TextureSurfaceHolder texture = (TextureSurfaceHolder) this.target;
                texture.getClass();
                // The Surface is handed to the surface request on the shared executor. The
                // completer is wrapped in the result callback so it learns how the request ended.
                PhoneConfirmationScreens.logDebug("TextureViewImpl", "Surface set on Preview.");
                SurfaceHandoff provideSurface2 = texture.surfaceRequest;
                HandlerExecutor executor2 = ThreadPools.getSingletonB();
                SurfaceResultCallback callback = new SurfaceResultCallback(4, completer);
                Surface surface = (Surface) this.argument;
                provideSurface2.provideSurface(surface, executor2, callback);
                return "provideSurface[request=" + texture.surfaceRequest + " surface=" + surface + "]";
        }
    }

    /**
     * Always returns null. Branch 28 deletes stored events by ID; any other branch records one
     * dropped entry per map entry in the health store.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 28:
                SerialExecutor databaseEventRepository = (SerialExecutor) ((Uploader) this.target).eventStore;
                databaseEventRepository.getClass();
                Iterable eventUUIDs = (Iterable) this.argument;
                // An empty ID list skips the statement, so no DELETE with an empty IN list is
                // compiled or run.
                if (eventUUIDs.iterator().hasNext()) {
                    // The IN list is built by SerialExecutor.toInList from the given IDs and
                    // joined into the SQL text, and the statement runs through compileStatement on
                    // the repository's database.
                    String placeholders = SerialExecutor.toInList(eventUUIDs);
                    String message = "DELETE FROM events WHERE _id in " + placeholders;
                    SQLiteDatabase db = databaseEventRepository.getDatabase();
                    db.compileStatement(message).execute();
                }
                break;
            default:
                Uploader databaseQueueDispatcher = (Uploader) this.target;
                databaseQueueDispatcher.getClass();
                // Each map entry gives one recordDropped call: the Integer value widened to long,
                // the INVALID_PAYLOD reason, and the key string. An empty map records nothing.
                for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) this.argument).entrySet()) {
                    long errorCode = entry.getValue().intValue();
                    DropReason badRequest = DropReason.INVALID_PAYLOD;
                    String stacktrace = entry.getKey();
                    ((SerialExecutor) databaseQueueDispatcher.healthStore).recordDropped(errorCode, badRequest, stacktrace);
                }
                break;
        }
        return null;
    }

    /**
     * Forwards the same sink to both relays in a fixed order, target then argument. If the first
     * forward throws, the second relay never sees the sink.
     */
    @Override
    public void forwardTo(RelayTarget sink) {
        ((Relay) this.target).forwardTo(sink);
        ((Relay) this.argument).forwardTo(sink);
    }

    /**
     * Holding the scope's lock n while checking and setting keeps another holder of that lock from
     * binding a transaction between the check and the set. A transaction already in the scope is
     * kept, and the new one is only logged at DEBUG.
     */
    @Override
    public void g(y0_2 scope) {
        io.sentry.android.core.internal.gestures.f_2 tracker = (io.sentry.android.core.internal.gestures.f_2) this.target;
        N_2 transaction = (N_2) this.argument;
        tracker.getClass();
        synchronized (scope.n) {
            if (scope.b == null) {
                scope.b(transaction);
            } else {
                tracker.c.getLogger().m(T0_2.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
            }
        }
    }

    /**
     * Returns the first accessor result that does not throw. The starting value of snapshotted is
     * always overwritten before the return.
     */
    @Override
    public Object h() {
        d0_2 original = (d0_2) this.argument;
        Object snapshotted = original;
        ((SnapshotSource) this.target).getClass();
        // Each accessor is tried in turn; the next one is used when the previous fails.
        try {
            snapshotted = original.s0();
        } catch (Exception e) {
            try {
                snapshotted = original.j0();
            } catch (Exception e1) {
                // An exception thrown by this last accessor is not caught and reaches the caller.
                snapshotted = original.v0();
            }
        }
        return snapshotted;
    }

    /**
     * The URI and header map are ignored. The readers come only from the captured factory and
     * format.
     */
    @Override
    public StreamReader[] createSelections(Uri uri, Map map) {
        return buildTrackSources();
    }

    /**
     * Queues the format from a finished load as a pending change for the metrics collector, tagged
     * with the session ID of the event window's period. reportPlayerEvents later applies it.
     * Events without a period are dropped.
     */
    @Override
    public void invoke(Object p0) {
        MetricsCollector listener = (MetricsCollector) p0;
        listener.getClass();
        EventWindow session = (EventWindow) this.target;
        // Without a period key there is no session to look up, so nothing is queued.
        if (session.periodKey == null) {
            return;
        }
        LoadInfo recordingState = (LoadInfo) this.argument;
        MediaFormat eventTime = recordingState.format;
        eventTime.getClass();
        PeriodKey publishingPath = session.periodKey;
        publishingPath.getClass();
        TimelineData mediaPeriod = session.timeline;
        String recordingId = listener.sessionTracker.getSessionId(mediaPeriod, publishingPath);
        AnalyticsTracker command = new AnalyticsTracker(21, eventTime, recordingId);
        // Track types 0 and 2 fall through to the video slot, 1 goes to audio and 3 to text. Any
        // other type is ignored. For example, type 2 skips both inner branches and reaches the
        // video assignment. A later call for the same type replaces an earlier entry that has not
        // been applied yet.
        int trackType = recordingState.trackType;
        if (trackType != 0) {
            if (trackType == 1) {
                listener.pendingAudioFormat = command;
                return;
            } else if (trackType != 2) {
                if (trackType != 3) {
                    return;
                }
                listener.pendingTextFormat = command;
                return;
            }
        }
        listener.pendingVideoFormat = command;
    }

    /**
     * Removes the token from the pending map and returns the task itself, so the continuation
     * chain goes on with the original result.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.messaging.i_2 deduplicator = (com.google.firebase.messaging.i_2) this.target;
        String token = (String) this.argument;
        // The removal is synchronized on the deduplicator object, so it is serialized with any
        // other code that locks that object.
        synchronized (deduplicator) {
            ArrayMapCompat pending = (ArrayMapCompat) deduplicator.b;
            pending.remove(token);
        }
        return task;
    }

    /**
     * Builds one selection entry per track of the group, in track order, and returns them as a
     * frozen list of exactly group.length entries. An empty group gives an empty list. Branch 24
     * builds video entries; any other branch builds language entries.
     */
    @Override
    public FrozenCollection createChunkSources(int groupIndex, FormatGroup group, int[] supports) {
        switch (this.kind) {
            case 24: {
                // The argument array is indexed by group, so it must have at least groupIndex + 1
                // elements.
                int streamPosition = ((int[]) this.argument)[groupIndex];
                SelectionParams params = (SelectionParams) this.target;
                int desiredWidth = params.viewportWidth;
                int desiredHeight;
                // The pixel limit stays at Integer.MAX_VALUE when either viewport side is
                // unbounded or no track qualifies, and then every track is treated as within the
                // limit.
                int requestedWidthLimit;
                // Smallest pixel count among tracks that still cover the viewport.
                if (desiredWidth != Integer.MAX_VALUE && (desiredHeight = params.viewportHeight) != Integer.MAX_VALUE) {
                    requestedWidthLimit = Integer.MAX_VALUE;
                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                        MediaFormat format = group.formats[trackIndex];
                        int streamWidth = format.width;
                        // Tracks with an unknown or zero width or height are skipped and never set
                        // the limit.
                        if (streamWidth > 0) {
                            int streamHeight = format.height;
                            if (streamHeight > 0) {
                                int width;
                                int height;
                                boolean streamPortrait = streamWidth > streamHeight;
                                boolean widthOrientation = desiredWidth > desiredHeight;
                                // When the viewport may rotate and the stream's wider-than-tall
                                // shape differs from the viewport's, the viewport sides are
                                // swapped so both compare in the same orientation.
                                if (params.viewportOrientationMayChange && streamPortrait != widthOrientation) {
                                    width = desiredHeight;
                                    height = desiredWidth;
                                } else {
                                    width = desiredWidth;
                                    height = desiredHeight;
                                }
                                // The viewport box is scaled to the stream's aspect ratio. When
                                // the stream is relatively wider, the width is kept and the height
                                // shrinks; otherwise the height is kept and the width shrinks. For
                                // a 1920x1080 viewport and a 3840x2160 stream, both products are
                                // 4,147,200, so the height becomes ceil(4,147,200 / 3840) = 1080
                                // and the target is 1920x1080.
                                int requestedLimit = streamWidth * height;
                                int criteria = streamHeight * width;
                                Point targetPoint;
                                if (requestedLimit >= criteria) {
                                    int adjustedDesiredHeight = MediaUtil.ceilDivide(criteria, streamWidth);
                                    targetPoint = new Point(width, adjustedDesiredHeight);
                                } else {
                                    int adjustedDesiredWidth = MediaUtil.ceilDivide(requestedLimit, streamHeight);
                                    targetPoint = new Point(adjustedDesiredWidth, height);
                                }
                                int requestedLimit2 = streamWidth * streamHeight;
                                // A track qualifies when both sides reach 98% of the target. For a
                                // 1920x1080 target, the thresholds are 1881 and 1058. A 3840x2160
                                // track passes and gives a limit of 8,294,400 pixels; a 1280x720
                                // track fails on width.
                                boolean isContainedInRequest = streamWidth >= (int) (targetPoint.x * 0.98f) && streamHeight >= (int) (targetPoint.y * 0.98f);
                                if (isContainedInRequest && requestedLimit2 < requestedWidthLimit) {
                                    requestedWidthLimit = requestedLimit2;
                                }
                            }
                        }
                    }
                } else {
                    requestedWidthLimit = Integer.MAX_VALUE;
                }
                ArgChecks.checkNonNegative(4, "initialCapacity");
                Object[] selections = new Object[4];
                int trackIndex = 0;
                int size = 0;
                while (trackIndex < group.length) {
                    int pixelCount = group.formats[trackIndex].getPixelCount();
                    // The flag is true for every track when no limit was found. Otherwise it is
                    // true only for tracks whose pixel count is known, meaning not -1, and no
                    // larger than the smallest qualifying count.
                    boolean pr2Alignment = requestedWidthLimit == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= requestedWidthLimit;
                    int csi = supports[trackIndex];
                    VideoTrackInfo adaptiveTrackSelection = new VideoTrackInfo(groupIndex, group, trackIndex, params, csi, streamPosition, pr2Alignment);
                    int needed = size + 1;
                    // Storage starts at four slots and grows through GrowthPolicy once a fifth
                    // entry is needed. Only the first size slots become list elements.
                    if (selections.length < needed) {
                        selections = Arrays.copyOf(selections, GrowthPolicy.expandedCapacity(selections.length, needed));
                    } else if (0 != 0) {
                        selections = (Object[]) selections.clone();
                    }
                    int next = size + 1;
                    selections[size] = adaptiveTrackSelection;
                    trackIndex++;
                    size = next;
                }
                return FrozenList.fromArray(size, selections);
            }
            // Language branch: every track gets an entry built from the captured parameters and
            // the override string in argument, with no filtering.
            default: {
                FrozenIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                ArgChecks.checkNonNegative(4, "initialCapacity");
                Object[] selections = new Object[4];
                int i = 0;
                int size = 0;
                while (i < group.length) {
                    int ci = supports[i];
                    SelectionParams params2 = (SelectionParams) this.target;
                    String selectionOverride = (String) this.argument;
                    LanguageTrackInfo selection = new LanguageTrackInfo(groupIndex, group, i, params2, ci, selectionOverride);
                    int needed = size + 1;
                    if (selections.length < needed) {
                        selections = Arrays.copyOf(selections, GrowthPolicy.expandedCapacity(selections.length, needed));
                    } else if (0 != 0) {
                        selections = (Object[]) selections.clone();
                    }
                    int next = size + 1;
                    selections[size] = selection;
                    i++;
                    size = next;
                }
                return FrozenList.fromArray(size, selections);
            }
        }
    }

    @Override
    public void onZoneEntity(MapFeature response) {
        // tryCompleteRide runs on every feature event before the data is inspected. The click
        // function is invoked only when that call returns false and the feature's data is a
        // ZoneEntity.
        if (!((RideViewModel2) this.target).tryCompleteRide()) {
            Object zonesSource = response.getData();
            if (zonesSource instanceof ZoneEntity) {
                ZoneClick event = new ZoneClick(zonesSource, response);
                ((Function1) this.argument).invoke(event);
            }
        }
    }

    @Override
    public boolean onMarkerAdded(MapOverlay marker) {
        // The camera zooms to level 10.8 at the marker's position only when the callback
        // recognises the marker. The method returns true either way.
        if (((MapCallback) this.target).findMarker(marker) != null) {
            DelegateAdapter zoomedCameraUpdate = CameraUpdates.zoomTo(marker.getPosition(), 10.8f);
            ((MapController) this.argument).moveCamera(zoomedCameraUpdate);
        }
        return true;
    }

    @Override
    public ReaderFactory getSelf() {
        return this;
    }

    /**
     * Turns one batch of player events into platform metrics. It first gathers each event's
     * window, then updates sessions for each event and reports any pending error, track changes,
     * pending formats, the network type and the derived playback state. Releasing sessions comes
     * last. A single realtime reading timestamps everything reported from this batch.
     */
    @Override
    public void reportPlayerEvents(Object player, EventFlags events) {
        AnalyticsHub hub = (AnalyticsHub) this.target;
        PlayerHandle player3 = (PlayerHandle) this.argument;
        MetricsCollector builder = (MetricsCollector) player;
        SparseArray listeners = hub.eventTimes;
        // Every flagged event ID must have a window in the hub. getClass throws as soon as one is
        // missing, before any metric is touched.
        SparseArray eventWindows = new SparseArray<>(events.flags.size());
        for (int i = 0; i < events.flags.size(); ++i) {
            int eventId = events.eventAt(i);
            EventWindow statsFromListener = (EventWindow) listeners.get(eventId);
            statsFromListener.getClass();
            eventWindows.append(eventId, statsFromListener);
        }
        builder.getClass();
        // An empty batch returns here, after the windows are gathered and before any session or
        // metric work.
        if (events.flags.size() == 0) {
            return;
        }
        for (int eventIndex = 0; eventIndex < events.flags.size(); ++eventIndex) {
            int eventId = events.eventAt(eventIndex);
            EventWindow session = (EventWindow) eventWindows.get(eventId);
            session.getClass();
            // Event 0 replaces the tracker's timeline under its lock. Sessions that cannot be
            // mapped onto the new timeline, or that have already finished at this window, are
            // removed. Removed sessions that were created report as finished, and the current one
            // is cleared first. updateSessions then runs with the new timeline in place.
            if (eventId == 0) {
                SessionTracker sessionManager = builder.sessionTracker;
                synchronized (sessionManager) {
                    sessionManager.listener.getClass();
                    TimelineData currentTimeline = sessionManager.currentTimeline;
                    sessionManager.currentTimeline = session.timeline;
                    Iterator iterator = sessionManager.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        SessionDescriptor descriptor = (SessionDescriptor) iterator.next();
                        if (descriptor.updateTimeline(currentTimeline, sessionManager.currentTimeline) && !descriptor.isFinishedAt(session)) {
                            continue;
                        }
                        iterator.remove();
                        if (descriptor.created) {
                            if (descriptor.sessionId.equals(sessionManager.currentSessionId)) {
                                sessionManager.clearCurrentSession(descriptor);
                            }
                            sessionManager.listener.onSessionFinished(session, descriptor.sessionId);
                        }
                    }
                    sessionManager.updateSessions(session);
                }
            } else if (eventId == 11) {
                // Event 11 passes the collector's stored discontinuity reason, so that field must
                // be set before this batch arrives. Every other event ID goes through handleEvent.
                builder.sessionTracker.handleDiscontinuity(session, builder.discontinuityReason);
            } else {
                builder.sessionTracker.handleEvent(session);
            }
        }
        // Read once after session handling, so the error, track, network and state reports of this
        // batch all share the same timestamp.
        long realtimeMs = SystemClock.elapsedRealtime();
        if (events.flags.get(0)) {
            EventWindow sessionAtZero = (EventWindow) eventWindows.get(0);
            sessionAtZero.getClass();
            if (builder.metricsBuilder != null) {
                builder.updateTimelineMetrics(sessionAtZero.timeline, sessionAtZero.periodKey);
            }
        }
        // The DRM type is set only while a metrics builder exists and track event 2 is in the
        // batch. When no selected track carries DRM data, setDrmType is not called at all.
        if (events.flags.get(2) && builder.metricsBuilder != null) {
            FrozenIterator groups = ((PlayerImpl) player3).getCurrentTracks().groups.listIterator(0);
            DrmData drmInitData;
            // First DRM data among the selected tracks.
            search:
            while (true) {
                if (!groups.hasNext()) {
                    drmInitData = null;
                    break;
                }
                TrackGroupState group = (TrackGroupState) groups.next();
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (group.selected[trackIndex]) {
                        drmInitData = group.group.formats[trackIndex].drmData;
                        if (drmInitData != null) {
                            break search;
                        }
                    }
                }
            }
            if (drmInitData != null) {
                PlaybackMetrics.Builder metricsBuilder = (PlaybackMetrics.Builder) builder.metricsBuilder;
                int schemeDataIndex = 0;
                // The first scheme with a known UUID decides the type: WIDEVINE gives 3, PLAYREADY
                // 2, CLEARKEY 6. Unknown schemes are skipped, and if none match the type is 1. For
                // schemes of unknown, PLAYREADY and WIDEVINE, index 0 is skipped and index 1 gives
                // 2.
                while (true) {
                    int drmType;
                    if (schemeDataIndex < drmInitData.schemeCount) {
                        UUID schemeUuid = drmInitData.schemes[schemeDataIndex].uuid;
                        if (schemeUuid.equals(DrmSchemes.WIDEVINE)) {
                            drmType = 3;
                        } else if (schemeUuid.equals(DrmSchemes.PLAYREADY)) {
                            drmType = 2;
                        } else {
                            if (!schemeUuid.equals(DrmSchemes.CLEARKEY)) {
                                schemeDataIndex++;
                                continue;
                            }
                            drmType = 6;
                        }
                    } else {
                        drmType = 1;
                    }
                    MetricsCompat.setDrmType(metricsBuilder, drmType);
                    break;
                }
            }
        }
        // Each batch containing event 1011 adds exactly one to the underrun count, however often
        // that event occurred within the batch.
        if (events.flags.get(1011)) {
            builder.underrunCount++;
        }
        PlaybackFailure failure = builder.pendingError;
        if (failure != null) {
            // A pending failure is mapped to an error code and a sub-code, reported once, then
            // cleared. The manifest flag only chooses between codes 10 and 11 for content-type and
            // parse errors.
            boolean manifestError = builder.ioErrorType == 4;
            int errorCode = failure.errorCode;
            ErrorInfo drmSecurity;
            // Failure code 1001 is reported as 20 before the cause is inspected. For every other
            // code, the cause must be non-null, because getClass below throws on null.
            if (errorCode == 1001) {
                drmSecurity = new ErrorInfo(20, 0);
            } else {
                boolean isRendererError;
                int formatSupport;
                if (failure instanceof RendererFailure) {
                    RendererFailure rendererException = (RendererFailure) failure;
                    isRendererError = rendererException.type == 1;
                    formatSupport = rendererException.formatSupport;
                } else {
                    isRendererError = false;
                    formatSupport = 0;
                }
                Throwable cause = failure.getCause();
                cause.getClass();
                // I/O causes are sorted by class, with HTTP status errors first. For example, an
                // HttpStatusError with response code 404 gives code 5 with sub-code 404.
                if (cause instanceof IOException) {
                    if (cause instanceof HttpStatusError) {
                        drmSecurity = new ErrorInfo(5, ((HttpStatusError) cause).responseCode);
                    } else if (!(cause instanceof BadContentTypeError) && !(cause instanceof ParseError)) {
                        boolean httpSourceError = cause instanceof HttpSourceError;
                        if (!httpSourceError && !(cause instanceof UdpSourceError)) {
                            if (errorCode == 1002) {
                                drmSecurity = new ErrorInfo(21, 0);
                            } else if (cause instanceof DrmSessionError) {
                                Throwable throwable = cause.getCause();
                                throwable.getClass();
                                int sdkLevel = MediaUtil.sdkLevel;
                                // Each sdkLevel test comes before its instanceof, so a platform
                                // exception class is only tested at API levels that have it. A
                                // state exception's diagnostic string is parsed into a code, and
                                // its category picks the sub-type.
                                if (sdkLevel >= 21 && (throwable instanceof MediaDrm.MediaDrmStateException)) {
                                    MediaDrm.MediaDrmStateException mediaDrmStateException = (MediaDrm.MediaDrmStateException) throwable;
                                    String diagnosticInfo = mediaDrmStateException.getDiagnosticInfo();
                                    int drmErrorCode = MediaUtil.errorCodeFromString(diagnosticInfo);
                                    int subType;
                                    switch (MediaUtil.errorCategory(drmErrorCode)) {
                                        case 6002:
                                            subType = 24;
                                            break;
                                        case 6003:
                                            subType = 28;
                                            break;
                                        case 6004:
                                            subType = 25;
                                            break;
                                        case 6005:
                                            subType = 26;
                                            break;
                                        default:
                                            subType = 27;
                                            break;
                                    }
                                    drmSecurity = new ErrorInfo(subType, drmErrorCode);
                                } else if (sdkLevel >= 23 && (throwable instanceof MediaDrmResetException)) {
                                    drmSecurity = new ErrorInfo(27, 0);
                                } else if (sdkLevel >= 18 && (throwable instanceof NotProvisionedException)) {
                                    drmSecurity = new ErrorInfo(24, 0);
                                } else if (sdkLevel >= 18 && (throwable instanceof DeniedByServerException)) {
                                    drmSecurity = new ErrorInfo(29, 0);
                                } else if (throwable instanceof UnsupportedDrmError) {
                                    drmSecurity = new ErrorInfo(23, 0);
                                } else if (throwable instanceof KeysExpiredError) {
                                    drmSecurity = new ErrorInfo(28, 0);
                                } else {
                                    drmSecurity = new ErrorInfo(30, 0);
                                }
                            } else if ((cause instanceof FileSourceError) && (cause.getCause() instanceof FileNotFoundException)) {
                                Throwable fileError = cause.getCause();
                                fileError.getClass();
                                Throwable fileErrorCause = fileError.getCause();
                                // The nested errno is checked only from API 21. EACCES gives 32,
                                // and any other file-not-found gives 31.
                                if (MediaUtil.sdkLevel >= 21 && (fileErrorCause instanceof ErrnoException) && ((ErrnoException) fileErrorCause).errno == OsConstants.EACCES) {
                                    drmSecurity = new ErrorInfo(32, 0);
                                } else {
                                    drmSecurity = new ErrorInfo(31, 0);
                                }
                            } else {
                                drmSecurity = new ErrorInfo(9, 0);
                            }
                        } else if (NetworkMonitor.getInstance(builder.context).getNetworkType() == 1) {
                            drmSecurity = new ErrorInfo(3, 0);
                        } else {
                            Throwable networkCause = cause.getCause();
                            if (networkCause instanceof UnknownHostException) {
                                drmSecurity = new ErrorInfo(6, 0);
                            } else if (networkCause instanceof SocketTimeoutException) {
                                drmSecurity = new ErrorInfo(7, 0);
                            } else if (httpSourceError && ((HttpSourceError) cause).type == 1) {
                                drmSecurity = new ErrorInfo(4, 0);
                            } else {
                                drmSecurity = new ErrorInfo(8, 0);
                            }
                        }
                    } else {
                        drmSecurity = new ErrorInfo(manifestError ? 10 : 11, 0);
                    }
                } else {
                    // Preset to 24 so that crypto category 6002, whose case only breaks, keeps 24,
                    // the same sub-type the DRM session branch gives that category.
                    int subType = 24;
                    // Renderer failures are sorted by format support first: 0 or 1 gives 35, 3
                    // gives 15 and 2 gives 23. Only after that are decoder, codec, memory, audio
                    // and crypto causes checked, and anything left gives 22.
                    if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                        drmSecurity = new ErrorInfo(35, 0);
                    } else if (isRendererError && formatSupport == 3) {
                        drmSecurity = new ErrorInfo(15, 0);
                    } else if (isRendererError && formatSupport == 2) {
                        drmSecurity = new ErrorInfo(23, 0);
                    } else if (cause instanceof DecoderInitError) {
                        DecoderInitError mediaCodecDecoderException = (DecoderInitError) cause;
                        int diagnosticCode = MediaUtil.errorCodeFromString(mediaCodecDecoderException.diagnosticInfo);
                        drmSecurity = new ErrorInfo(13, diagnosticCode);
                    } else if (cause instanceof CodecError) {
                        int diagnosticCode = MediaUtil.errorCodeFromString(((CodecError) cause).diagnosticInfo);
                        drmSecurity = new ErrorInfo(14, diagnosticCode);
                    } else if (cause instanceof OutOfMemoryError) {
                        drmSecurity = new ErrorInfo(14, 0);
                    } else if (cause instanceof AudioInitError) {
                        AudioInitError audioSinkException = (AudioInitError) cause;
                        drmSecurity = new ErrorInfo(17, audioSinkException.errorCode);
                    } else if (cause instanceof AudioWriteError) {
                        AudioWriteError audioWriteException = (AudioWriteError) cause;
                        drmSecurity = new ErrorInfo(18, audioWriteException.errorCode);
                    } else if (MediaUtil.sdkLevel >= 16 && (cause instanceof MediaCodec.CryptoException)) {
                        MediaCodec.CryptoException drmSecurityError = (MediaCodec.CryptoException) cause;
                        int cryptoErrorCode = drmSecurityError.getErrorCode();
                        switch (MediaUtil.errorCategory(cryptoErrorCode)) {
                            case 6002:
                                break;
                            case 6003:
                                subType = 28;
                                break;
                            case 6004:
                                subType = 25;
                                break;
                            case 6005:
                                subType = 26;
                                break;
                            default:
                                subType = 27;
                                break;
                        }
                        drmSecurity = new ErrorInfo(subType, cryptoErrorCode);
                    } else {
                        drmSecurity = new ErrorInfo(22, 0);
                    }
                }
            }
            // The elapsed time is measured from the collector's start time. Setting reportPending
            // and clearing pendingError afterwards keeps the same failure from being reported
            // again by a later batch.
            builder.playbackSession.reportPlaybackErrorEvent(MetricsEvents.errorEventBuilder().setTimeSinceCreatedMillis(realtimeMs - builder.startTimeMs)
                    .setErrorCode(drmSecurity.code).setSubErrorCode(drmSecurity.subCode).setException(failure).build());
            builder.reportPending = true;
            builder.pendingError = null;
        }
        // Only when at least one of track types 1, 2 or 3 is present does this block clear the
        // stored formats of the missing types and report each as a change to null. If none of the
        // three types is present, nothing is cleared.
        if (events.flags.get(2)) {
            TrackSet connectionStates = ((PlayerImpl) player3).getCurrentTracks();
            boolean audioDevice = connectionStates.containsType(2);
            boolean videoDevice = connectionStates.containsType(1);
            boolean mediaController = connectionStates.containsType(3);
            if (audioDevice || videoDevice || mediaController) {
                if (!audioDevice && !MediaUtil.areEqual(builder.videoFormat, null)) {
                    int firstVideo = builder.videoFormat == null ? 1 : 0;
                    builder.videoFormat = null;
                    builder.reportTrackChange(1, realtimeMs, null, firstVideo);
                }
                if (!videoDevice && !MediaUtil.areEqual(builder.audioFormat, null)) {
                    int firstAudio = builder.audioFormat == null ? 1 : 0;
                    builder.audioFormat = null;
                    builder.reportTrackChange(0, realtimeMs, null, firstAudio);
                }
                if (!mediaController && !MediaUtil.areEqual(builder.textFormat, null)) {
                    int firstText = builder.textFormat == null ? 1 : 0;
                    builder.textFormat = null;
                    builder.reportTrackChange(2, realtimeMs, null, firstText);
                }
            }
        }
        if (builder.hasPendingFormat(builder.pendingVideoFormat)) {
            MediaFormat format = (MediaFormat) builder.pendingVideoFormat.value;
            // A pending video format with an unknown height, -1, stays pending and is checked
            // again on the next batch. Pending audio and text formats are always applied and
            // cleared.
            if (format.height != -1) {
                // A change is reported only when the new format differs from the stored one. The
                // first argument to reportTrackChange is 1 for video, 0 for audio and 2 for text.
                if (!MediaUtil.areEqual(builder.videoFormat, format)) {
                    int first = builder.videoFormat == null ? 1 : 0;
                    builder.videoFormat = format;
                    builder.reportTrackChange(1, realtimeMs, format, first);
                }
                builder.pendingVideoFormat = null;
            }
        }
        if (builder.hasPendingFormat(builder.pendingAudioFormat)) {
            MediaFormat format = (MediaFormat) builder.pendingAudioFormat.value;
            if (!MediaUtil.areEqual(builder.audioFormat, format)) {
                int first = builder.audioFormat == null ? 1 : 0;
                builder.audioFormat = format;
                builder.reportTrackChange(0, realtimeMs, format, first);
            }
            builder.pendingAudioFormat = null;
        }
        if (builder.hasPendingFormat(builder.pendingTextFormat)) {
            MediaFormat format = (MediaFormat) builder.pendingTextFormat.value;
            if (!MediaUtil.areEqual(builder.textFormat, format)) {
                int first = builder.textFormat == null ? 1 : 0;
                builder.textFormat = format;
                builder.reportTrackChange(2, realtimeMs, format, first);
            }
            builder.pendingTextFormat = null;
        }
        int networkType;
        // The monitor's type is translated to the metrics value: 0 to 0, 1 to 9, 2 to 2, 3 to 4, 4
        // to 5, 5 to 6, 7 to 3, 9 to 8, 10 to 7, and any other value to 1.
        switch (NetworkMonitor.getInstance(builder.context).getNetworkType()) {
            case 0:
                networkType = 0;
                break;
            case 1:
                networkType = 9;
                break;
            case 2:
                networkType = 2;
                break;
            case 3:
                networkType = 4;
                break;
            case 4:
                networkType = 5;
                break;
            case 5:
                networkType = 6;
                break;
            case 7:
                networkType = 3;
                break;
            case 9:
                networkType = 8;
                break;
            case 10:
                networkType = 7;
                break;
            default:
                networkType = 1;
                break;
        }
        // A network event is sent only when the translated value changes. A monitor reading of 3
        // while the stored value is already 4 sends nothing.
        if (networkType != builder.networkType) {
            builder.networkType = networkType;
            builder.playbackSession.reportNetworkEvent(MetricsEvents.networkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(realtimeMs - builder.startTimeMs).build());
        }
        // Any player state other than 2 ends the seeking flag, so a seek keeps state 5 only while
        // the player stays in state 2.
        if (((PlayerImpl) player3).getPlaybackState() != 2) {
            builder.isSeeking = false;
        }
        PlayerImpl player2 = (PlayerImpl) player3;
        // checkThread is called before each direct read of playbackInfo.
        player2.checkThread();
        // The fatal flag clears as soon as the player has no error. It is set only when an error
        // exists and event 10 is in this batch; otherwise the previous value stays.
        if (player2.playbackInfo.error == null) {
            builder.hasFatalError = false;
        } else if (events.flags.get(10)) {
            builder.hasFatalError = true;
        }
        int playerState = player2.getPlaybackState();
        int state;
        // Priority order: seeking gives 5, a fatal error 13, player state 4 gives 11. Then states
        // 2 and 3 are split by playWhenReady and suppression. State 1 gives 12 once a state has
        // been reported, and anything else keeps the previous value. For example, previous 3 and
        // player state 2 while playing without suppression gives 6.
        if (builder.isSeeking) {
            state = 5;
        } else if (builder.hasFatalError) {
            state = 13;
        } else if (playerState == 4) {
            state = 11;
        } else if (playerState == 2) {
            int previousState = builder.playbackState;
            // Entering player state 2 from stored state 0 or 2 gives 2; from any other state it is
            // split into 7, 10 or 6.
            if (previousState != 0 && previousState != 2) {
                if (!player2.getPlayWhenReady()) {
                    state = 7;
                } else {
                    player2.checkThread();
                    if (player2.playbackInfo.suppressionReason != 0) {
                        state = 10;
                    } else {
                        state = 6;
                    }
                }
            } else {
                state = 2;
            }
        } else if (playerState == 3) {
            if (!player2.getPlayWhenReady()) {
                state = 4;
            } else {
                player2.checkThread();
                if (player2.playbackInfo.suppressionReason != 0) {
                    state = 9;
                } else {
                    state = 3;
                }
            }
        } else if (playerState == 1 && builder.playbackState != 0) {
            state = 12;
        } else {
            state = builder.playbackState;
        }
        // The state event is sent only on a change, and reportPending is set with it.
        if (builder.playbackState != state) {
            builder.playbackState = state;
            builder.reportPending = true;
            builder.playbackSession.reportPlaybackStateEvent(MetricsEvents.stateEventBuilder().setState(builder.playbackState)
                    .setTimeSinceCreatedMillis(realtimeMs - builder.startTimeMs).build());
        }
        // Release event 1028 ends every session using its own window. It runs last, so all earlier
        // steps of this batch still see the sessions.
        if (events.flags.get(1028)) {
            SessionTracker sessionManager = builder.sessionTracker;
            EventWindow releaseSession = (EventWindow) eventWindows.get(1028);
            releaseSession.getClass();
            sessionManager.finishAllSessions(releaseSession);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Forwards the failure unchanged, together with the captured function and bitmap, to the
        // static c method of e_2.
        com.ixrevan.sns.core.domain.e_2.c((Function1) this.target, (Bitmap) this.argument, e);
    }

    /**
     * The incoming source is ignored. The captured object is reported as the update source to the
     * listener held in argument: a StreamState for branch 2, a TaggedDelegate otherwise.
     */
    @Override
    public void notifyListener(UpdateSource p0) {
        switch (this.kind) {
            case 2:
                StreamState timelineGroup = (StreamState) this.target;
                // getClass is only a null check, so a null target throws before the listener is
                // called.
                timelineGroup.getClass();
                UpdateListener listener = (UpdateListener) this.argument;
                listener.notifyListener(timelineGroup);
                break;
            default:
                TaggedDelegate provider = (TaggedDelegate) this.target;
                provider.getClass();
                UpdateListener listener2 = (UpdateListener) this.argument;
                listener2.notifyListener(provider);
                break;
        }
    }

    /**
     * Fills the request's trace baggage from the options and the captured scope, creating the
     * baggage first if the request has none. Values are written only while the baggage is mutable,
     * so the first call fixes them and later calls leave them unchanged.
     */
    public void addSentryTraceHeaders(PropagationHolder request) {
        TraceBaggage header = (TraceBaggage) request.baggage;
        h1_2 options = (h1_2) this.target;
        // A missing baggage is created with the options' logger and stored on the request before
        // any value is set.
        if (header == null) {
            TraceBaggage newHeader = new TraceBaggage(options.getLogger());
            request.baggage = newHeader;
            header = newHeader;
        }
        if (header.mutable) {
            y0_2 scope = (y0_2) this.argument;
            PropagationHolder propagationContext = scope.r;
            // The user segment is set only when the scope has a user; otherwise the key is set
            // with null.
            E_2 user = scope.d;
            header.set("sentry-trace_id", ((io.sentry.protocol.u_2) propagationContext.traceId).toString());
            // The public key value is read from the holder's extra field, built from the options'
            // DSN.
            ObjectHolder dsnHolder = new ObjectHolder(options.getDsn(), 9);
            String dsn = (String) dsnHolder.extra;
            header.set("sentry-public_key", dsn);
            String release = options.getRelease();
            header.set("sentry-release", release);
            String environment = options.getEnvironment();
            header.set("sentry-environment", environment);
            String userSegment = user != null ? TraceBaggage.userSegmentOf(user) : null;
            header.set("sentry-user_segment", userSegment);
            String transaction = null;
            header.set("sentry-transaction", transaction);
            String sampleRate = null;
            header.set("sentry-sample_rate", sampleRate);
            String sampled = null;
            header.set("sentry-sampled", sampled);
            // Freezing here means a later call with a different scope cannot change the trace ID
            // or the other values already written.
            header.mutable = false;
        }
    }

    /**
     * Writes the ANR's timestamp as decimal text to last_anr_report in the cache directory,
     * replacing any earlier content. With a timestamp of 12345, the file holds the five characters
     * 12345. A null timestamp is written as the text null.
     */
    public void writeAnrMarker(Object anr) {
        io.sentry.android.core.v_2 applicationNotResponding = (io.sentry.android.core.v_2) anr;
        io.sentry.cache.b_2 cache = (io.sentry.android.core.cache.a_2) this.target;
        cache.getClass();
        Long lastReportedAnr = applicationNotResponding.d;
        ILogger logger = ((SentryAndroidOptions) this.argument).getLogger();
        T0_2 debug = T0_2.DEBUG;
        logger.m(debug, "Writing last reported ANR marker with timestamp %d", lastReportedAnr);
        h1_2 options = cache.a;
        String cacheDirPath = options.getCacheDirPath();
        // Without a cache directory, the marker is skipped after a DEBUG log and the file is left
        // as it was.
        if (cacheDirPath == null) {
            options.getLogger().m(debug, "Cache dir path is null, the ANR marker will not be written");
            return;
        }
        File lastReportedAnrMarker = new File(cacheDirPath, "last_anr_report");
        // try-with-resources closes the stream even when the write or flush fails.
        try (OutputStream outputStream = new FileOutputStream(lastReportedAnrMarker)) {
            byte[] bytes = String.valueOf(lastReportedAnr).getBytes(io.sentry.cache.b_2.g);
            outputStream.write(bytes);
            outputStream.flush();
        } catch (Throwable throwable) {
            options.getLogger().i(T0_2.ERROR, "Error writing the ANR marker to the disk", throwable);
        }
    }

    /**
     * Always returns a one-element array. A subtitle reader built from the factory's parser is
     * used when the factory supports the format; otherwise a placeholder reader for the same
     * format is used.
     */
    public StreamReader[] buildTrackSources() {
        SourceFactory view = (SourceFactory) this.target;
        ParserFactory imageLoader = view.parserFactory;
        MediaFormat format = (MediaFormat) this.argument;
        if (imageLoader.supportsFormat(format)) {
            StreamReader image = new SubtitleReader(view.parserFactory.create(format), format);
            return new StreamReader[]{image};
        }
        StreamReader image = new PlaceholderReader(format);
        return new StreamReader[]{image};
    }
}
