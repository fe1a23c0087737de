/*
 * Serves two sensor roles, chosen by mode at construction. In mode 0, built with an
 * OrientationObserver, it turns rotation-vector events into a heading and writes it into the
 * observer's angle flow. In mode 1, from the no-argument constructor, it checks x, y, z
 * acceleration values for a shake and calls onShake on a FlowActionSource held in target. In mode
 * 0 the rotation matrix is remapped twice. The first remap uses screen rotation alone, only to
 * learn pitch and roll. The second uses rotation combined with that tilt and yields the published
 * azimuth. Mode 1 is skipped while FeatureGate.disabled contains the listener, and its errors go
 * to FeatureGate.report.
 */
package app.device2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;

import safety.FeatureGate;

import gestures.FlowActionSource;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OrientationSensorListener implements SensorEventListener {
    /**
     * 0 selects the orientation role; any other value, 1 from the no-argument constructor, selects
     * shake detection.
     */
    public final int mode;
    /**
     * Holds an OrientationObserver in mode 0 or a FlowActionSource in shake mode, cast without a
     * check to the type the mode expects.
     */
    public Object target;

    /**
     * Shake-mode constructor; target stays null here, so events do nothing until a
     * FlowActionSource is assigned to it.
     */
    public OrientationSensorListener() {
        this.mode = 1;
    }

    private final void ignoreAccuracyChange(Sensor sensor, int accuracy) {}

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        switch (this.mode) {
            case 0:
                break;
            default:
                {
                    // The gate check's result is discarded, so an accuracy change changes nothing
                    // in either mode.
                    FeatureGate.disabled.contains(this);
                    break;
                }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        switch (this.mode) {
            case 0:
                // Rotation vector: remap axes for the display rotation and device pitch, then publish the azimuth in degrees.
                if (sensorEvent.sensor.getType() == 11) {
                    // 3x3 rotation matrix as nine floats, filled from the rotation vector in
                    // sensorEvent.values.
                    float[] rotationMatrix = new float[9];
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                    OrientationObserver orientationObserver = (OrientationObserver) this.target;
                    int rotation = orientationObserver.display.getRotation();
                    // Defaults are AXIS_MINUS_Y (130) and AXIS_MINUS_X (129). The tilted branches
                    // below overwrite them per rotation, but for rotation 1 they keep axisY, and
                    // in the roll branch axisX too.
                    int axisX = 130;
                    int axisY = 129;
                    int baseAxisX;
                    int baseAxisY;
                    // Screen rotation 0 keeps (X, Y), 1 gives (Y, -X), 2 gives (-X, -Y) and 3
                    // gives (-Y, X); any other value falls back to (X, Y).
                    if (rotation != 0) {
                        if (rotation == 1) {
                            baseAxisX = 2;
                            baseAxisY = 129;
                        } else if (rotation == 2) {
                            baseAxisX = 129;
                            baseAxisY = 130;
                        } else if (rotation == 3) {
                            baseAxisX = 130;
                            baseAxisY = 1;
                        } else {
                            baseAxisX = 1;
                            baseAxisY = 2;
                        }
                    } else {
                        baseAxisX = 1;
                        baseAxisY = 2;
                    }
                    float[] remappedMatrix = new float[9];
                    // This first remap only feeds getOrientation so that pitch and roll can choose
                    // the final axes; its azimuth is overwritten later.
                    SensorManager.remapCoordinateSystem(rotationMatrix, baseAxisX, baseAxisY, remappedMatrix);
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(remappedMatrix, orientation);
                    // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and
                    // 2.
                    double pitch = orientation[1];
                    Display display = orientationObserver.display;
                    // Pitch below -π/4 (-45 degrees) takes the outer else branch; pitch exactly
                    // ±π/4 falls through to the roll check.
                    if (!(pitch < -0.7853981633974483)) {
                        // Pitch above 45 degrees: rotation 0 gives (X, -Z), 1 gives (-Z, -X), 2
                        // gives (-X, Z), and 3 gives (Z, X).
                        if (pitch > 0.7853981633974483) {
                            int currentRotation = display.getRotation();
                            if (currentRotation != 0) {
                                if (currentRotation == 1) {
                                    axisX = 131;
                                } else if (currentRotation == 2) {
                                    axisX = 129;
                                    axisY = 3;
                                } else if (currentRotation == 3) {
                                    axisX = 3;
                                    axisY = 1;
                                } else {
                                    axisX = 1;
                                    axisY = 131;
                                }
                            } else {
                                axisX = 1;
                                axisY = 131;
                            }
                        } else if (Math.abs(orientation[2]) > 1.5707963267948966) {
                            int currentRotation = display.getRotation();
                            if (currentRotation != 0) {
                                if (currentRotation != 1) {
                                    if (currentRotation == 2) {
                                        axisX = 129;
                                        axisY = 2;
                                    } else if (currentRotation == 3) {
                                        axisX = 2;
                                        axisY = 1;
                                    } else {
                                        axisX = 1;
                                        axisY = 130;
                                    }
                                }
                            } else {
                                axisX = 1;
                                axisY = 130;
                            }
                        } else {
                            // Neither pitched past 45 degrees nor rolled past 90: the final remap
                            // equals the first one.
                            axisX = baseAxisX;
                            axisY = baseAxisY;
                        }
                    } else {
                        // Pitch below -45 degrees: rotation 0 gives (X, Z), 1 gives (Z, -X), 2
                        // gives (-X, -Z), and 3 gives (-Z, X).
                        int currentRotation = display.getRotation();
                        if (currentRotation != 0) {
                            if (currentRotation == 1) {
                                axisX = 3;
                            } else if (currentRotation == 2) {
                                axisX = 129;
                                axisY = 131;
                            } else if (currentRotation == 3) {
                                axisX = 131;
                                axisY = 1;
                            } else {
                                axisX = 1;
                                axisY = 3;
                            }
                        } else {
                            axisX = 1;
                            axisY = 3;
                        }
                    }
                    // remappedMatrix and orientation are reused, so this second remap overwrites
                    // the first one's results.
                    SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
                    SensorManager.getOrientation(remappedMatrix, orientation);
                    // Azimuth goes from radians to degrees, within -180 to 180; for example,
                    // orientation[0] = π/2 publishes 90.0.
                    Float degrees = (float) Math.toDegrees(orientation[0]);
                    MutableStateFlow mutableStateFlow = orientationObserver.angle;
                    mutableStateFlow.setValue(degrees);
                }
                return;
            default:
                // Shake detection: total acceleration above 2.3 g.
                if (!FeatureGate.disabled.contains(this)) {
                    try {
                        FlowActionSource flowActionSource = (FlowActionSource) this.target;
                        // Null until target is assigned; events before that are ignored.
                        if (flowActionSource != null) {
                            float[] values = sensorEvent.values;
                            float accelerationX = values[0];
                            float accelerationY = values[1];
                            float accelerationZ = values[2];
                            // Each axis is divided by standard gravity, 9.80665 m/s², to express
                            // it in g.
                            double gX = accelerationX / 9.80665F;
                            double gY = accelerationY / 9.80665F;
                            double gZ = accelerationZ / 9.80665F;
                            // Magnitude of the acceleration in g; at rest, (0, 0, 9.81) gives
                            // about 1.0 and does not fire, while more than about 22.56 m/s²
                            // overall does. Each event over the threshold calls onShake, so one
                            // shake can fire it several times.
                            if (Math.sqrt(gZ * gZ + (gY * gY + gX * gX)) > 2.3) {
                                flowActionSource.onShake();
                            }
                        }
                    } catch (Throwable th) {
                        // Any exception, such as a ClassCastException from target or a values
                        // array shorter than three, is passed to FeatureGate.report with this
                        // listener instead of reaching the sensor framework.
                        FeatureGate.report(th, this);
                    }
                }
                return;
        }
    }

    /**
     * Orientation-mode constructor; mode 0 casts target to OrientationObserver on every
     * rotation-vector event.
     */
    public OrientationSensorListener(OrientationObserver orientationObserver) {
        this.mode = 0;
        this.target = orientationObserver;
    }
}
