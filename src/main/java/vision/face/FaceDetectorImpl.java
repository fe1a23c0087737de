/*
 * FaceDetectorImpl sets up a face detector on the executor supplied by the selector and records at
 * construction whether the thick or thin model is in use. That choice sets the module name, the
 * model type in the creation event, and which feature set is reported as dependencies. The
 * converted detection options and the model's local hash go into a creation event, which is sent
 * on the shared background executor so the constructor does not wait on it.
 */
package vision.face;

import collections.BackingMap;

import scheduling.ScheduleSelection;

import app.camera.compose.PaymentCardParams;
import app.camera.compose.ModuleComponentV3;
import app.camera.compose.ModuleComponents;
import app.camera.compose.ModelKind;
import app.camera.compose.EventType;
import app.flow.collectors.ComplexColor;

import events.EventSink;

import faceapi.FaceDetectionOptions;
import faceapi.FaceDetectorClient;

import java.util.concurrent.Executor;

import mlcommon.BackgroundExecutor;
import mlcommon.ExecutorSelector;
import mlcommon.ModuleFeatures;

import playservices.GeofenceItem;

import visionbase.DetectorBase;

public final class FaceDetectorImpl extends DetectorBase implements FaceDetectorClient {
    public final boolean thickModel;

    public FaceDetectorImpl(FaceDetectionTask context, ExecutorSelector executorHolder, FaceDetectionOptions options) {
        // The executor is taken from the selector's supplier once, at construction.
        super(context, (Executor) executorHolder.executorSupplier.get());

        // The thin model uses the Play Services module name and the thick model uses the bundled
        // name.
        ModuleComponentV3 moduleComponent = ModuleComponents.forName(!MultimapOwner.useThickModel() ? "play-services-mlkit-face-detection" : "face-detection");
        boolean thick = MultimapOwner.useThickModel();
        this.thickModel = thick;

        EventSink builder = new EventSink();
        builder.modelType = thick ? ModelKind.TYPE_THICK : ModelKind.TYPE_THIN;

        BackingMap backingMap = new BackingMap();
        backingMap.entries = MultimapOwner.convertOptions(options);
        builder.detectorOptions = new PaymentCardParams(backingMap);

        // The event payload wraps the builder holding the model type and the converted options.
        ComplexColor params = new ComplexColor(builder, 1, (byte) 0);
        EventType eventType = EventType.ON_DEVICE_FACE_CREATE;
        String localModelHash = moduleComponent.getLocalModelHash();
        // The event task runs on the shared background executor, so construction returns before it
        // runs.
        BackgroundExecutor.INSTANCE.execute(new ScheduleSelection(4, moduleComponent, params, eventType, localModelHash, false));
    }

    @Override
    public final GeofenceItem[] getDependencies() {
        return this.thickModel ? ModuleFeatures.allFeatures : new GeofenceItem[]{ModuleFeatures.faceFeature};
    }
}
