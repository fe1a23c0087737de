/*
 * Tracks the device location for a lifecycle owner and publishes it through state and shared
 * flows. The lifecycle callbacks drive it: onStart and onResume request updates from the fused
 * provider once fine-location permission is granted, and onStop removes them. Each update reaches
 * onLocationChanged, which stores it as the latest location, emits it to a drop-oldest stream, and
 * starts syncLocation unless a fetch is running or isFetching is set. context and dispatcher are
 * lateinit and must be assigned before the first lifecycle callback or location update. An
 * ApiException while starting is logged, reported to Crashlytics and shown as a toast.
 */
package app.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import locationservice.requestLastLocation
import locationservice.requestLocationSettings
import app.init.ProfileRepository
import timber.log.Timber
import app.ride.ui.AppUtils.dpToPx

class LocationRepository(
    val repository: ProfileRepository
) : DefaultLifecycleObserver {

    /**
     * Must be assigned before the first location update, because onLocationChanged builds the
     * fetch scope from it.
     */
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Must be assigned before any permission check or the first use of locationClient, or reading
     * it throws.
     */
    lateinit var context: Context

    /**
     * True from onStart until onStop.
     */
    var resumed = false

    var pendingJob: Job? = null

    /**
     * Kept so that a new error toast cancels the previous one instead of stacking on it.
     */
    var lastToast: Toast? = null

    var stopJob: Job? = null

    /** Set once app data has been loaded for a location. */
    var isFetching = false

    /**
     * Together with isFetching, this gates syncLocation: a new fetch starts only when this is null
     * or finished.
     */
    var fetchJob: Job? = null

    /**
     * Null until known, and only a true value lets resumeLocationUpdates start updates directly.
     */
    val locationEnabledFlow = MutableStateFlow<Boolean?>(null)
    val locationEnabled: StateFlow<Boolean?> = locationEnabledFlow.asStateFlow()

    val foregroundFlow = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = foregroundFlow.asStateFlow()

    /** Latest known location (null before any update arrives) */
    val locationFlow = MutableStateFlow<Location?>(null)
    val latestLocation: StateFlow<Location?> = locationFlow.asStateFlow()

    /** The same as [latestLocation] (the rental map's name for it). */
    val location: StateFlow<Location?> get() = latestLocation

    val errorFlow = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /**
     * Holds one extra location and drops the oldest on overflow, so tryEmit always succeeds and
     * slow collectors see only the newest.
     */
    val locationUpdatesFlow = MutableSharedFlow<Location>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val locationUpdates: SharedFlow<Location> = locationUpdatesFlow.asSharedFlow()

    /**
     * Created on first use from context.
     */
    val locationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Asks for high-accuracy updates every 1000 ms, never closer than 1000 ms apart.
     */
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
        .setMinUpdateIntervalMillis(1000L)
        .build()

    val locationTimeout = 20L

    /**
     * Results without a last location are ignored, and the others go to onLocationChanged marked
     * as fused.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { onLocationChanged(it, true) }
        }
    }

    /**
     * What would turn location on when the settings check refused (shown to the rider as a system
     * dialog); null when nothing is pending.
     */
    val resolution = MutableStateFlow<PendingIntent?>(null)
    val resolutionIntent: StateFlow<PendingIntent?> = resolution.asStateFlow()

    /** Whether location updates are started at all. */
    val enabled = true

    /** Whether location updates are removed when the owner stops. */
    val stopUpdatesEnabled = true

    /**
     * Without fine-location permission this returns without launching anything. Otherwise it runs
     * requestLocationSettings in a new coroutine of the given scope, passing onGranted along.
     */
    fun launchLocationRequest(
        coroutineScope: CoroutineScope,
        onGranted: (CoroutineScope.() -> Unit)?
    ) {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        coroutineScope.launch {
            requestLocationSettings(coroutineScope, onGranted)
        }
    }

    /**
     * Starts location updates if location is known to be enabled,
     * otherwise requests it first.
     */
    fun resumeLocationUpdates(coroutineScope: CoroutineScope) {
        if (!enabled) return

        // A null or a false state both take the request path, with no onGranted.
        if (locationEnabled.value == true) {
            startLocationUpdates(coroutineScope)
        } else {
            launchLocationRequest(coroutineScope, onGranted = null)
        }
    }

    fun onLocationChanged(location: Location, isFuse: Boolean) {
        // The time is in milliseconds, so a time of 12345678 logs as time=12345.
        logger().d(
            "onLocationChanged: ${location.latitude}, ${location.longitude} " +
                    "accuracy=${location.accuracy} time=${location.time / 1000}"
        )
        locationFlow.value = location

        locationUpdatesFlow.tryEmit(location)

        // Load app data for this location unless it is already loaded or loading
        if (!isFetching && (fetchJob == null || fetchJob?.isActive == false)) {
            // The Dispatchers.IO passed to launch overrides dispatcher for the sync work, and the
            // job is stored so later updates can see that it is still active.
            fetchJob = CoroutineScope(dispatcher).launch(Dispatchers.IO) { syncLocation(location) }
        }
    }

    /**
     * The permission check inside the method covers the missing-permission lint warning.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(coroutineScope: CoroutineScope) {
        if (!enabled) return
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // The last-location request runs in its own coroutine, so the updates are
                // registered without waiting for it.
                coroutineScope.launch {
                    requestLastLocation()
                }
                // Callbacks are delivered on the main looper.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            } catch (e: ApiException) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                // The previous toast is cancelled first, so only one is visible at a time.
                lastToast?.cancel()
                Toast.makeText(
                    context,
                    "Failed to connect to Google Play Services while resuming due to an unknown error.",
                    Toast.LENGTH_SHORT
                ).apply {
                    // The toast sits bottom-centred, raised by 56 dp converted to pixels.
                    setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dpToPx(56f, context).toInt())
                    show()
                }.also { lastToast = it }
            }
        }
    }

    /*   //////   Lifecycle   //////   */

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Runs on each resume. When location is already known to be enabled it requests updates again;
     * otherwise it goes through the settings request.
     */
    override fun onResume(owner: LifecycleOwner) {
        resumeLocationUpdates(owner.lifecycleScope)
    }

    /**
     * Requests updates whenever permission is granted, whatever locationEnabled holds.
     */
    override fun onStart(owner: LifecycleOwner) {
        resumed = true
        startLocationUpdates(owner.lifecycleScope)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Location updates keep running while paused
    }

    /**
     * Removes the callback so that no updates arrive after stop, then cancels any stopJob.
     */
    override fun onStop(owner: LifecycleOwner) {
        resumed = false
        if (stopUpdatesEnabled) {
            locationClient.removeLocationUpdates(locationCallback)
        }

        stopJob?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    companion object {
        /**
         * All log lines go under the tag LocationObserver.
         */
        fun logger(): Timber.Tree = Timber.tag("LocationObserver")

        /** The same tree as [logger], under the name the location steps use. */
        fun logTag(): Timber.Tree = logger()
    }
}
