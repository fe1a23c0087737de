/*
 * Copies the C8.c_2 builder's fields a through f, in order, into six typed final fields. A builder
 * value of the wrong type throws ClassCastException during construction.
 */
package app.camera.compose;

import app.camera.compose.D3_2;
import app.camera.compose.E3_2;
import app.camera.compose.T_2;
import app.camera.compose.k4_2;
import app.camera.compose.n3_2;
import app.camera.compose.p3_2;

public final class ServiceConfigHolder {
    public final k4_2 networkConfig;
    public final p3_2 storageConfig;
    public final n3_2 telemetryConfig;
    public final D3_2 authConfig;
    public final E3_2 locationConfig;
    public final T_2 analyticsConfig;
    public ServiceConfigHolder(C8.c_2 builder) {
        networkConfig = (k4_2)builder.a;
        storageConfig = (p3_2)builder.b;
        telemetryConfig = (n3_2)builder.c;
        authConfig = (D3_2)builder.d;
        locationConfig = (E3_2)builder.e;
        analyticsConfig = (T_2)builder.f;
    }
}
