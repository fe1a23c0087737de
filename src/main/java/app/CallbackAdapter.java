/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs an integer kind
 * with a target object, and every callback method casts the target to the type that kind implies
 * and forwards the event, future or data to it. Calling a method whose expected target type does
 * not match the stored target throws ClassCastException. Methods such as accept, transform,
 * onComplete, onImageAvailable, onFrame and d branch on kind, while removeCallback, onResult,
 * create, onZoneSelected, onRotationChanged and apply ignore it.
 */
package app;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.k0_2;

import audio.AudioSourceReleaser;
import callbacks.RegistryCallback;
import camera.FrameListener;
import camera.FrameResult;
import camera.FrameSink;
import app.dispatch3.ImageCaptureError;
import camera.ReferenceCounter;
import app.dispatch3.ResourceHandle;
import camera.RotationEvent;
import camera.SurfaceHolder;
import cameraimpl.CameraCallback;
import cameraimpl.MutableState;
import camerautils.PreviewGeometry;
import capture.ImageCaptureCallback;
import charset.Encodings;
import checks.Checks;
import collections.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.ixrevan.sns.core.domain.camera.CameraX;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import encoding.ScheduleSelection;
import events.EventCallback;
import executors.ExecutorProvider;
import app.multiplex.StateFlowWrapper;
import fetchtasks.FetchTask;
import futures.FutureUtils;
import futures.Transformer;
import listeners.Listener;
import payloads.Payload;
import payloads.ResponseCallback;
import processing.CameraInfo;
import processing.PreviewSurface;
import processing.SettableOutput;
import processing.SurfaceOutputImpl;
import progress.ProgressListener;
import providers.ProviderHandle;
import readers.Reader;
import registry.Registry;
import release.ReleaseTask;
import app.rent.RentMapViewModel;
import resolvers.ListenableResult;
import resolvers.Observer2;
import results.ResultListener;
import tormevan.rider.database.zone.ZoneEntity;
import schedule.ScheduleEvent;
import schedule.ScheduleManager;
import schedule.ScheduledItem;
import selection.SelectionResult;
import sessions.EventEncoder;
import sessions.LogEvent;
import surfaces.SurfaceCallback;
import tasks.ExecutionFailure;
import app.tasks.PendingResult;
import app.tasks.TaskContinuation;
import app.ui2.ThreadPools;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CallbackAdapter implements Observer2, FrameListener, MutableState, ResultListener, EventCallback, ProgressListener, EventListener.Factory, k0_2, Listener, FrameSink, Transformer, Reader, TaskContinuation {
    /**
     * Selects the branch taken by the multi-purpose methods. The values tested are 0, 1, 2, 4, 6,
     * 7, 9, 13, 15, 16, 21 and 26, and any other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * Receiver of forwarded calls; its runtime type must match whatever the kind-selected branch
     * casts it to.
     */
    public final Object target;

    /**
     * For kind 9, the event is turned into a ScheduledItem and always appended to the manager's
     * items, but it is dispatched immediately only when no limit is set or the event's timestamp
     * has reached the limit. For example, with limit 1000 an event at 1000 is dispatched, while
     * one at 999 is only stored. Any other kind hands the event unchanged to a ResponseCallback.
     */
    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        ScheduleEvent event = (ScheduleEvent) obj;
        switch (kind) {
            case 9:
                ScheduleManager manager = (ScheduleManager) this.target;
                long timestampMillis = event.timestampMillis;
                Payload payload = event.payload;
                // The item keeps the serialized bytes of data and payload alongside the event
                // timestamp, not the event itself.
                byte[] bytes = ScheduleSelection.serialize(event.data, payload);
                ScheduledItem scheduledItem = new ScheduledItem(timestampMillis, bytes);
                // The add happens before the limit check, so the item is kept even when it is not
                // dispatched now.
                manager.items.add(scheduledItem);
                long limit = manager.limit;
                // -9223372036854775807L marks an unset limit
                if (limit == -9223372036854775807L || event.timestampMillis >= limit) {
                    manager.dispatch(scheduledItem);
                }
                break;
            default:
                ResponseCallback callback = (ResponseCallback) this.target;
                callback.onEvent(event);
                break;
        }
    }

    /**
     * Reassigns Registry.items to the result of removing this target while holding Registry.lock,
     * so two concurrent removals cannot overwrite each other's update.
     */
    public final void removeCallback() {
        RegistryCallback callback = (RegistryCallback) this.target;

        synchronized (Registry.lock) {
            Registry.items = CollectionUtils.minus((Iterable) Registry.items, callback);
        }
    }

    /**
     * Kind 6 returns the input unchanged apart from the ProviderHandle cast. Any other kind treats
     * the input as a LogEvent, logs its encoded text under the EventGDTLogger tag and returns that
     * text as UTF-8 bytes.
     */
    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 6:
                return (ProviderHandle) obj;
            default:
                LogEvent logEvent = (LogEvent) obj;
                String encoded = EventEncoder.DEFAULT.encode(logEvent);
                Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                return encoded.getBytes(Encodings.UTF_8);
        }
    }

    /**
     * Each branch hands the supplied result to the target and returns a label string describing
     * it. Kinds 0, 15 and 16 only store the result in a field. Kind 4 and the default branch
     * schedule a task with it on an executor, and kind 7 propagates it to the surface callback
     * with an I/O executor.
     */
    @Override
    public final Object onComplete(ListenableResult result) {
        switch (this.kind) {
            case 0:
                ((WaitTask) this.target).future = result;
                return "WaitForRepeatingRequestStart[" + this.target + "]";
            case 4:
                StateFlowWrapper dataStateFlow = (StateFlowWrapper) this.target;
                ThreadPools.ioExecutor().execute(new FetchTask(18, dataStateFlow, result));
                // The label carries the uptime in milliseconds at scheduling time, so labels from
                // repeated fetches on the same flow can be told apart by time.
                return dataStateFlow + " [fetch@" + SystemClock.uptimeMillis() + "]";
            case 7:
                ExecutorProvider ioScheduler = ThreadPools.provider();
                SurfaceCallback sveSurfaceCallback = (SurfaceCallback) this.target;

                FutureUtils.propagate(false, sveSurfaceCallback, result, ioScheduler);
                return "nonCancellationPropagating[" + sveSurfaceCallback + "]";
            case 15:
                SettableOutput settableOutput = (SettableOutput) this.target;
                settableOutput.future = result;
                return "SettableFuture hashCode: " + settableOutput.hashCode();
            case 16:
                SurfaceOutputImpl surfaceOutputImpl = (SurfaceOutputImpl) this.target;
                surfaceOutputImpl.closeFuture = result;
                return "SurfaceOutputImpl close future complete";
            default:
                AudioSourceReleaser audioSource = (AudioSourceReleaser) this.target;
                // Release work continues on the audio source's own executor rather than on the
                // thread that delivered the result.
                audioSource.executor.execute(new ReleaseTask(5, audioSource, result));
                return "AudioSource-release";
        }
    }

    /**
     * Unwraps a finished PendingResult into a registration string. Inside the task's lock it
     * requires completion, then throws CancellationException if the task was canceled, rethrows an
     * IOException failure as is, and wraps any other failure in ExecutionFailure, in that order.
     * The resulting Bundle is read as registration_id, then unregistered, and otherwise turned
     * into an IOException.
     */
    @Override
    public final Object onResult(Task task) throws IOException {
        PendingResult pending = (PendingResult) task;
        Object data;
        synchronized (pending.lock) {
            // Calling this before the task completes fails the state check instead of waiting.
            Checks.checkState("Task is not yet complete", pending.complete);
            if (pending.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            // Tested before the generic exception branch, so IOExceptions reach the caller
            // unwrapped instead of inside ExecutionFailure.
            if (IOException.class.isInstance(pending.exception)) {
                throw IOException.class.cast(pending.exception);
            }
            Exception exception = pending.exception;
            if (exception != null) {
                throw new ExecutionFailure(exception);
            }
            data = pending.result;
        }
        Bundle result = (Bundle) data;
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String registrationId = result.getString("registration_id");
        if (registrationId == null) {
            registrationId = result.getString("unregistered");
            if (registrationId == null) {
                // An error of RST becomes INSTANCE_ID_RESET, and any other non-null error text
                // becomes the exception message as is. A Bundle with none of the three keys is
                // logged with a stack trace and reported as SERVICE_NOT_AVAILABLE, the same
                // message used for a null Bundle.
                String string = result.getString("error");
                if ("RST".equals(string)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string != null) {
                    throw new IOException(string);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return registrationId;
    }

    @Override
    public final EventListener create(Call call) {
        EventListener With = Util.a((EventListener) this.target, call);
        return With;
    }

    @Override
    public final void onZoneSelected(SelectionResult zoneClick) {
        Object zone = zoneClick.value();
        if (zone instanceof ZoneEntity) {
            ZoneEntity entity = (ZoneEntity) zone;
            RentMapViewModel viewModel = (RentMapViewModel) this.target;
            viewModel.openZoneInfo(entity);
        }
    }

    @Override
    public final void onImageAvailable(CameraCallback imageProxy) {
        switch (this.kind) {
            case 2:
                ReferenceCounter obj = (ReferenceCounter) this.target;
                synchronized (obj.lock) {
                    int count = obj.count;
                    obj.count = count + 1;
                }
                obj.release(imageProxy);
                break;
            default:
                ImageCaptureCallback captureCallback = (ImageCaptureCallback) this.target;
                try {
                    ResourceHandle image = imageProxy.acquire();
                    if (image != null) {
                        captureCallback.onImageAcquired(image);
                    } else {
                        ImageCaptureError error = new ImageCaptureError("Failed to acquire latest image", (Throwable) null);
                        captureCallback.onCaptureError(error);
                    }
                } catch (IllegalStateException e3) {
                    ImageCaptureError error = new ImageCaptureError("Failed to acquire latest image", e3);
                    captureCallback.onCaptureError(error);
                }
                break;
        }
    }

    @Override
    public final void onFrame(FrameResult event) {
        switch (this.kind) {
            case 1:
                ((FrameListener) this.target).onFrame(event);
                break;
            default:
                CameraX eventSource = (CameraX) this.target;
                CameraX.e(eventSource, event);
                break;
        }
    }

    @Override
    public final void onRotationChanged(RotationEvent event) {
        for (Map.Entry<CameraInfo, PreviewSurface> entry : ((Map<CameraInfo, PreviewSurface>) this.target).entrySet()) {
            CameraInfo rotationProvider = entry.getKey();
            int diff = event.rotationDegrees - rotationProvider.sensorOrientation;
            CameraInfo info = entry.getKey();
            boolean frontPosition = info.isFrontFacing;
            if (frontPosition) {
                diff = -diff;
            }
            RectF aspectRatio = PreviewGeometry.BOUNDS;
            // Java's % keeps the sign of the dividend, so the next step is needed for negative
            // differences. For example, event rotation 0 with sensor 90 on a back camera gives -90
            // % 360 = -90, then (-90 + 360) % 360 = 270. A front camera negates the difference to
            // 90, which stays 90.
            int rotation = diff % 360;
            int alignedRotation = (rotation + 360) % 360;
            entry.getValue().setRotation(alignedRotation, -1);
        }
    }

    @Override
    public void d(Bundle bundle, String str) {
        switch (this.kind) {
            case 21:
                com.ixrevan.sns.presentation.screen.a_2 screen = (com.ixrevan.sns.presentation.screen.a_2) this.target;
                com.ixrevan.sns.presentation.screen.a_2.j0(screen, str, bundle);
                break;
            case 13:
                SNSApplicantDataSelectionCountryFieldView selector = (SNSApplicantDataSelectionCountryFieldView) this.target;
                SNSApplicantDataSelectionCountryFieldView.g(selector, str, bundle);
                break;
            case 26:
                com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2 identityPreview = (com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2) this.target;
                com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2.t0(identityPreview, str, bundle);
                break;
            default:
                com.ixrevan.sns.presentation.screen.preview.selfie.b_2 selfiePreview = (com.ixrevan.sns.presentation.screen.preview.selfie.b_2) this.target;
                com.ixrevan.sns.presentation.screen.preview.selfie.b_2.m0(selfiePreview, str, bundle);
                break;
        }
    }

    @Override
    public final SurfaceCallback apply(Object obj) {
        Void v = (Void) obj;
        return ((SurfaceHolder) this.target).surfaceCallback;
    }

    /**
     * Kind and target are fixed for the adapter's lifetime, and nothing checks that they agree, so
     * a mismatch shows up only when a callback runs.
     */
    public CallbackAdapter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
