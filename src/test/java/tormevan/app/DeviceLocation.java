package tormevan.app;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device's location service (Play services' fused location, which Robolectric lacks: its calls fail there): the
 * location is on and the device has no fix of its own; a test hands the rider's location to the app's repository.
 */
@Implements(LocationServices.class)
public class DeviceLocation {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return answering(FusedLocationProviderClient.class);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return answering(SettingsClient.class);
    }

    /** A [type] whose every request is done at once, with no result. */
    private static <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == Task.class ? Tasks.forResult(null) : null));
    }
}
