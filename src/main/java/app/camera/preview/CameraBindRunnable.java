/*
 * Runnable that gets the camera provider, reports whether both front and back cameras exist, picks
 * a lens, and binds a preview use case plus a caller-built use case to the lifecycle owner. The
 * constructor stores every input in fields, and run copies them into locals before working in
 * three stages: lens choice, preview surface setup, then binding. Failures in lens choice or
 * binding call onFailure, but a surface provider error is only recorded. On success, camera info
 * goes to onCameraReady, and the bound camera and the concurrency flag are written into the two
 * MutableState holders.
 */
package app.camera.preview;

import compose.MutableState;

import dispatch.FormStateSimple;
import dispatch.MapController;
import app.dispatch3.ServiceClass;
import dispatch.UseCase;

import app.DispatchAdapter;

import actions.FailureAction;

import app.functional.NullaryFunction;

import config.CameraSetup;
import config.Container;
import config.LensFacing;
import config.Scopes;
import config.StoredValue;

import camera.BoundCamera;
import camera.CameraInstance;

import info.CameraInfoHolder;

import surface.SurfaceCallback;

import app.ride.ui.Assertions;

import adapter.MultiTypeAdapter;

import objectpool.ObjectPools;

import reporting.CrashReporter;

import androidx.appcompat.widget.o1_2;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class CameraBindRunnable implements Runnable {
    public final SurfaceCallback cameraProvider;
    public final Function1 onBindResult;
    public final boolean concurrent;
    public final NullaryFunction onFailure;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 useCasesFactory;
    public final Executor executor;
    public final Function1 onCameraReady;
    public final MutableState cameraState;
    public final MutableState concurrentState;
    public final PreviewView previewView;

    public CameraBindRunnable(SurfaceCallback cameraProvider, Function1 onBindResult, boolean concurrent,
                              FailureAction onFailure, LifecycleOwner lifecycleOwner,
                              Function1 useCasesFactory, Executor executor,
                              Function1 onCameraReady, MutableState cameraState,
                              MutableState concurrentState, PreviewView previewView) {
        this.cameraProvider = cameraProvider;
        this.onBindResult = onBindResult;
        this.concurrent = concurrent;
        this.onFailure = onFailure;
        this.lifecycleOwner = lifecycleOwner;
        this.useCasesFactory = useCasesFactory;
        this.executor = executor;
        this.onCameraReady = onCameraReady;
        this.cameraState = cameraState;
        this.concurrentState = concurrentState;
        this.previewView = previewView;
    }

    @Override
    public void run() {
        // Anything the inner catch blocks do not handle leaves run unchanged, including checked
        // exceptions from the provider lookup.
        try {
            LifecycleOwner owner = lifecycleOwner;
            Function1 factory = useCasesFactory;
            Executor exec = executor;
            Function1 ready = onCameraReady;
            MutableState camState = cameraState;
            MutableState concState = concurrentState;
            PreviewView preview = previewView;

            CameraInstance provider = (CameraInstance) cameraProvider.get();
            provider.ensureReady();

            MapController frontSelector = MapController.defaultFrontCameraSelector;

            boolean hasFront = provider.contains(frontSelector);
            // True only when the provider has both the default front and the default back
            // selector; with the front present but the back missing, it stays false.
            Boolean hasConcurrentCameras = false;
            if (hasFront) {
                if (provider.contains(MapController.defaultBackCameraSelector)) {
                    hasConcurrentCameras = true;
                }
            }

            // Reported before any binding, so the caller learns camera availability even if a
            // later step fails or returns early.
            onBindResult.invoke(hasConcurrentCameras);

            boolean concurrencyActive = concurrent;
            // Lens choice: with concurrent set, front (1) wins and back (0) is the fallback, and
            // having neither calls onFailure and stops; without concurrent, the value stays 0 and
            // availability is never checked.
            int lensFacing = 0;
            if (concurrencyActive) {
                boolean frontCameraAvailable = provider.contains(frontSelector);
                if (frontCameraAvailable) {
                    lensFacing = 1;
                } else {
                    boolean backAvailable = provider.contains(MapController.defaultBackCameraSelector);
                    if (backAvailable) {
                        lensFacing = 0;
                    } else {
                        onFailure.invoke();
                        return;
                    }
                }
            } else {
                lensFacing = 0;
            }

            DispatchAdapter nativeSetup = new DispatchAdapter(6);
            Container container = (Container) nativeSetup.target;
            Scopes scopes = Scopes.from(container);
            StoredValue display = new StoredValue(scopes);
            CameraSetup.initialize(display);

            ServiceClass viewFinderUseCase = new ServiceClass(display);
            viewFinderUseCase.mode = ServiceClass.DEFAULT_MODE;

            // A failure to attach the PreviewView's surface provider is recorded and ends run
            // without calling onFailure, unlike failures in the binding block below.
            try {
                viewFinderUseCase.setSurfaceProvider(preview.getSurfaceProvider());
            } catch (IllegalStateException ex) {
                ObjectPools.pool.getClass();
                MultiTypeAdapter.stopAll();
                CrashReporter.getInstance().recordException(ex);
                return;
            }

            try {
                LinkedHashSet lensSet = new LinkedHashSet();
                // lensFacing can only be 0 or 1 at this point, so the argument check passes for
                // both lens choices.
                boolean validLens = lensFacing != -1;
                Assertions.checkArgument("The specified lens facing is invalid.", validLens);
                lensSet.add(new LensFacing(lensFacing));

                // The selector filters on exactly one LensFacing, so only the chosen lens is
                // considered for binding.
                MapController selector = new MapController();
                selector.filters = lensSet;

                // The factory receives the executor and returns the second use case, which is
                // bound alongside the preview.
                UseCase decorator = (UseCase) factory.invoke(exec);
                UseCase[] useCases = {viewFinderUseCase, decorator};

                FormStateSimple provider2 = provider.coreInstance;
                // The mode comes from the provider's core config; a core instance without config
                // throws IllegalStateException, which the catch below turns into onFailure, and a
                // missing core instance counts as 0.
                int camerasAvailable;
                if (provider2 != null) {
                    o1_2 configHolder = provider2.config;
                    CameraInfoHolder cameraInfoHolder;
                    if (configHolder != null) {
                        cameraInfoHolder = (CameraInfoHolder) configHolder.a;
                    } else {
                        throw new IllegalStateException("CameraX not initialized yet.");
                    }
                    camerasAvailable = cameraInfoHolder.mode;
                } else {
                    camerasAvailable = 0;
                }

                // A mode of 2 rejects single-camera binding; the exception is caught below, so the
                // caller sees onFailure rather than a crash.
                if (camerasAvailable == 2) {
                    throw new UnsupportedOperationException(
                            "bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
                }

                // Set only after the mode check passes, so a rejected call leaves the operating
                // mode untouched.
                provider.setOperatingMode(1);

                // Binds the preview and factory use cases for the single selected lens, with an
                // empty list as the third argument; the bound camera's info goes to onCameraReady
                // before either state changes.
                BoundCamera bound = provider.bindToLifecycle(owner, selector, Collections.emptyList(), useCases);
                Object info = bound.camera.info.read();
                ready.invoke(info);

                // Both states are written only on success; concState gets the concurrent flag, not
                // whether two cameras exist.
                camState.setValue(bound);
                concState.setValue(concurrencyActive);
            } catch (Exception ex) {
                ObjectPools.pool.getClass();
                MultiTypeAdapter.stopAll();
                CrashReporter.getInstance().recordException(ex);
                onFailure.invoke();
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own; this throw only lets run end under Java's flow rules
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the provider lookup without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
