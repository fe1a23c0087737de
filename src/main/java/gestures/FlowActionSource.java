package gestures;

/** Told when the device is shaken (app.device2.OrientationSensorListener's shake mode). */
public interface FlowActionSource {
    void onShake();
}
