/*
 * Publishes the device heading in degrees as a StateFlow that follows a lifecycle owner. onCreate
 * looks up the rotation-vector sensor, onStart registers an OrientationSensorListener on it, and
 * onStop unregisters it. The listener writes each new azimuth into angle, and readers observe it
 * through the read-only angleFlow. onCreate must run before onStart or onStop, because both read
 * sensorManager and sensor, which stay null until then.
 */
package app.device2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.content.ContextCompat;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class OrientationObserver implements DefaultLifecycleObserver {
    public final MutableStateFlow angle;
    public final StateFlow angleFlow;
    public final Context context;
    public final Display display;
    public final OrientationSensorListener listener;
    public SensorManager sensorManager;
    public Sensor sensor;

    public OrientationObserver(Context context) {
        this.context = context;
        // Starts at 0 degrees until the first sensor event arrives.
        this.angle = StateFlowKt.MutableStateFlow(Float.valueOf(0.0f));
        this.angleFlow = FlowKt.asStateFlow(this.angle);
        // Default display, which the listener reads to learn the current screen rotation.
        this.display = ((WindowManager) ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay();
        this.listener = new OrientationSensorListener(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // "sensor" is the value of Context.SENSOR_SERVICE.
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.sensorManager = sensorManager;
        // Type 11 is the rotation-vector sensor; it is null on devices without one, and then
        // onStart registers nothing.
        this.sensor = sensorManager.getDefaultSensor(11);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Sensor sensor = this.sensor;
        if (sensor != null) {
            SensorManager sensorManager = this.sensorManager;
            // Rate 2 is SENSOR_DELAY_UI.
            sensorManager.registerListener(this.listener, sensor, 2);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        SensorManager sensorManager = this.sensorManager;
        // Runs even when no sensor was found; sensorManager must already have been set by
        // onCreate.
        sensorManager.unregisterListener(this.listener);
    }
}
