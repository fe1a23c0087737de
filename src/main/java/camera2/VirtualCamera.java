package camera2;

import app.CallbackAdapter;

import app.dispatch3.CallbackDispatcher;
import dispatch.DeadKeyState;
import dispatch.UseCase;

import app.ride.ui.Assertions;

import threads.ThreadChecks;

import core.CameraConfig;
import core.CaptureRequestHolder;
import core.ConfigurationException;
import core.ErrorListener;
import core.HashUtils;
import core.ImageSource;
import core.Provider;
import core.ScheduleDefaults;
import core.ScheduleSelection;
import core.SchedulePicker;
import core.SurfaceListener;

import tasks.FileWriteTask;
import tasks.TaskCallback;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A camera that wraps a parent {@link CaptureRequestHolder} and gives each of its
 * use cases its own {@link FileWriteTask} session.
 */
public final class VirtualCamera implements CaptureRequestHolder {
    /**
     * The wrapped camera.
     */
    public final CaptureRequestHolder delegate;
    /**
     * Wraps the delegate's internal control, so both control getters return this wrapper rather
     * than the delegate's.
     */
    public final RetainedComponentBuilder controller;
    public final CameraConfig config;
    public final Set useCases;

    /**
     * Session of each {@link UseCase}.
     */
    public final HashMap sessions = new HashMap<>();

    /**
     * Whether each {@link UseCase} is currently active.
     */
    public final HashMap usageMap = new HashMap<>();
    public final DeadKeyState handler = new DeadKeyState(1, this);

    public VirtualCamera(CaptureRequestHolder delegate, HashSet useCases,
                         CameraConfig config, CallbackAdapter handler) {
        this.delegate = delegate;
        this.config = config;
        this.useCases = useCases;
        this.controller = new RetainedComponentBuilder(delegate.getControlInternal(), handler);

        // Every use case starts inactive. isEnabled fails for any use case not in this set.
        for (Iterator i = useCases.iterator(); i.hasNext(); ) {
            usageMap.put(((UseCase) i.next()), false);
        }
    }

    /**
     * Returns the only config of the {@code use case}, or null if it has none.
     */
    public static ImageSource firstConfig(UseCase session) {
        // CallbackDispatcher use cases read their sources directly; others read them from the
        // default config.
        List integrationList;
        if (session instanceof CallbackDispatcher) {
            integrationList = session.surfaceListener.getImageSources();
        } else {
            integrationList = Collections.unmodifiableList((session.surfaceListener.defaultConfig.imageSources));
        }

        // More than one source fails the check. An empty list yields null.
        Assertions.checkState(null, integrationList.size() <= 1);
        return integrationList.size() == 1 ? (ImageSource) integrationList.get(0) : null;
    }

    /**
     * Submits the config to the {@link FileWriteTask} and notifies all error
     * listeners if it is rejected.
     */
    public static void submitRequest(FileWriteTask controller, ImageSource info,
                                     SurfaceListener cameraUseCaseAdapter) {
        // The session is reset before every submit, so a rejected config leaves it reset.
        controller.reset();

        try {
            ThreadChecks.checkMainThread();
            controller.prepare();
            controller.executor.submit(info, new TaskCallback(controller, 1));
        } catch (final ConfigurationException e) {
            for (Iterator i = cameraUseCaseAdapter.errorListeners.iterator(); i.hasNext(); ) {
                ((ErrorListener) i.next()).onError();
            }
            return;
        }
    }

    @Override
    public final SchedulePicker getControl() {
        return getControlInternal();
    }

    @Override
    public final void onUseCaseActive(UseCase useCase) {
        ThreadChecks.checkMainThread();
        // Check if the use case is enabled and don't proceed further if so.
        if (isEnabled(useCase)) {
            return;
        } else {
            // Marked active before the config check, so a use case without a config still counts
            // as enabled and a later update stops its session.
            usageMap.put(useCase, true);
        }

        // Submit the requested config to the controller.
        ImageSource info = firstConfig(useCase);
        if (info == null) {
            return;
        }

        // Fails if no session was stored in sessions for this use case.
        FileWriteTask controller = getSession(useCase);
        submitRequest(controller, info, useCase.surfaceListener);
    }

    @Override
    public final boolean isFrontFacing() {
        return getCameraInfo().getLensFacing() == 0;
    }

    @Override
    public final HashUtils getHashUtils() {
        return delegate.getHashUtils();
    }

    @Override
    public final SchedulePicker getControlInternal() {
        return controller;
    }

    @Override
    public final Provider getProvider() {
        return ScheduleSelection.DEFAULT;
    }

    /**
     * Returns the wrapped camera's info.
     */
    @Override
    public final ScheduleDefaults getCameraInfo() {
        return getCameraInfoInternal();
    }

    @Override
    public final void setActive(boolean ordinal) {
        // No-op.
    }

    /**
     * Not supported by the virtual camera.
     */
    @Override
    public final void attachUseCases(final ArrayList cameraUseCaseAdapter) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void detachUseCases(final ArrayList cameraUseCaseAdapter) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void onUseCaseUpdated(UseCase feedbackPanelPeekAnimator) {
        ThreadChecks.checkMainThread();
        // Step 1: Check whether the use case is enabled. If not, don't proceed further.
        if (!isEnabled(feedbackPanelPeekAnimator)) {
            return;
        }

        // Step 2: Submit the config to the session, or stop the session if there is none.
        FileWriteTask controller = getSession(feedbackPanelPeekAnimator);
        ImageSource dataController = firstConfig(feedbackPanelPeekAnimator);
        if (dataController != null) {
            submitRequest(controller, dataController, feedbackPanelPeekAnimator.surfaceListener);
        } else {
            // With no config left, the session is stopped instead of submitted.
            ThreadChecks.checkMainThread();
            controller.prepare();
            controller.stop();
        }
    }

    @Override
    public final void onUseCaseReset(UseCase useCase) {
        ThreadChecks.checkMainThread();
        FileWriteTask feedbackPanelPeekAnimator = getSession(useCase);
        // The reset happens even for inactive use cases.
        feedbackPanelPeekAnimator.reset();

        // Only an enabled use case gets its config submitted again.
        if (!isEnabled(useCase)) {
            return;
        }

        // Set the actual config.
        ImageSource info = firstConfig(useCase);
        if (info != null) {
            submitRequest(feedbackPanelPeekAnimator, info, useCase.surfaceListener);
        }
    }

    @Override
    public final void onUseCaseInactive(UseCase useCase) {
        ThreadChecks.checkMainThread();
        if (!isEnabled(useCase)) {
            return;
        } else {
            // The flag is cleared before the session stops, so a repeated call returns early.
            usageMap.put(useCase, false);
        }

        // Stop the session of the use case.
        FileWriteTask controller = getSession(useCase);
        ThreadChecks.checkMainThread();
        controller.prepare();
        controller.stop();
    }

    @Override
    public final boolean hasTransform() {
        return false;
    }

    /**
     * Ignored by the virtual camera.
     */
    @Override
    public final void setProvider(Provider dataSelector) {
        // No-op.
    }

    @Override
    public final ScheduleDefaults getCameraInfoInternal() {
        return delegate.getCameraInfoInternal();
    }

    /**
     * Throws NullPointerException when the use case has no session entry.
     */
    public final FileWriteTask getSession(UseCase feedbackPanelPeekAnimator) {
        return ((FileWriteTask) Objects.requireNonNull(
                (sessions.get(feedbackPanelPeekAnimator))));
    }

    /**
     * Throws NullPointerException for a use case missing from usageMap.
     */
    public final boolean isEnabled(UseCase feedbackPanelPeekAnimator) {
        return ((Boolean) Objects.requireNonNull(
                (usageMap.get(feedbackPanelPeekAnimator)))).booleanValue();
    }

}
