/*
 * Bundles several small callbacks into one class, and the kind field set at construction picks the
 * branch each interface method runs. Depending on kind, it reads transport contexts from SQLite,
 * picks an executor, checks capture results, loads extractor constructors by reflection, or
 * switches SDK features on after a completion signal. In the feature branches each manager is
 * first looked up in FeatureGate.disabledObjects. Any failure is passed to
 * FeatureGate.handleThrowable along with that manager.
 */
package app.startup

import aggregation.AggregationManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.TotalCaptureResult
import android.util.Base64
import app.camera.compose.ThrowableUtils
import app.dispatch2.TypeDispatcher
import app.payments2.CacheDirValidator
import camera.CaptureResultChecker
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import deferral.ProviderCallback
import deferral.ValueProvider
import encoding.PriorityCodec
import executors.DefaultExecutor
import features.ConfigManager
import features.DeactivationManager
import features.EventRuleManager
import features.FilterManager
import features.ParameterSetManager
import instrument.InstrumentListener
import instrument.InstrumentManager
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService
import layout.LayoutCalculator
import monitor.ErrorMonitor
import org.json.JSONException
import platform.AppInfoProvider
import platform.FeatureCallback
import platform.FeatureChecker
import platform.FeatureKind
import platform.Logger
import platform.SettingsStore
import registry.InstanceCreator
import registry.RegistrarHandler
import reporting.ReportManager
import safety.FeatureGate
import sdk.ApiRequest
import sdk.HttpMethod
import sdk.ResponseCallback
import sdk.Sdk
import sdk.SdkSettings
import storage.StoreFunction
import tasks.TaskRunnable
import tasks.TaskScheduler
import tracking.TrackingManager
import transport.ContextRecord
import ui.Dimensions

// kind selects the behaviour of each implemented callback
class StartupTask(@JvmField val kind: Int) : RegistrarHandler, ProviderCallback, InstanceCreator, StoreFunction,
    FeatureCallback, LayoutCalculator {

    private fun discardEvent(provider: ValueProvider) {
    }

    /**
     * Ignores kind and returns the registrar's own component list.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    /**
     * Kind 8 treats input as an open database and returns a list of ContextRecord. Every other
     * kind treats input as a Cursor and returns true only when it holds at least one row.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            8 -> {
                // The join keeps only contexts that have at least one row in events, and distinct
                // collapses a context with many events into a single row.
                val cursor = (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                val result = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = ContextRecord.newBuilder()
                        builder.setBackendName(cursor.getString(1))
                        // Column indexes follow the select list: 1 is backend_name, 2 is the
                        // stored priority integer and 3 is the extras text. Column 0, the id, is
                        // selected but not copied.
                        builder.priority = PriorityCodec.decode(cursor.getInt(2))
                        val extra = cursor.getString(3)
                        // Extras are stored as Base64 text with default flags. A null column
                        // leaves extras null rather than an empty array.
                        builder.extras = if (extra == null) null else Base64.decode(extra, 0)
                        result.add(builder.build())
                    }
                } finally {
                    // Closing in finally releases the cursor even when a row fails to decode, for
                    // example on malformed Base64.
                    cursor.close()
                }
                return result
            }
            else -> return (input as Cursor).count > 0
        }
    }

    /**
     * Kinds 4, 5 and 6 return the a, c and b entries of ExecutorsRegistrar, cast to
     * ScheduledExecutorService. Any other kind returns DefaultExecutor.INSTANCE. The container
     * argument is not read.
     */
    override fun create(container: io.sentry.android.core.d_2): Any? {
        when (kind) {
            4 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            5 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            6 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val lazyExecutor = ExecutorsRegistrar.a
                return DefaultExecutor.INSTANCE
            }
        }
    }

    /**
     * Every branch does nothing when enabled is false. Kinds without their own branch, such as 0
     * or 30, run the EventRuleManager branch at the end.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            11 -> {
                // This needs both the passed flag and SdkSettings.isEnabled. The three report
                // kinds are then checked in a fixed order, each with its own TypeDispatcher
                // callback.
                if (enabled && SdkSettings.isEnabled()) {
                    val checker = FeatureChecker.INSTANCE
                    val crashReport = FeatureKind.CrashReport
                    FeatureChecker.checkFeature(TypeDispatcher(23), crashReport)
                    val errorReport = FeatureKind.ErrorReport
                    FeatureChecker.checkFeature(TypeDispatcher(24), errorReport)
                    val anrReport = FeatureKind.AnrReport
                    FeatureChecker.checkFeature(TypeDispatcher(25), anrReport)
                }

            }
            12 -> {
                if (enabled && !FeatureGate.disabledObjects.contains(InstrumentManager::class.java)) {
                    try {
                        val listener = InstrumentListener()
                        // The listener is added before load runs, so it is already registered
                        // while loading happens.
                        SettingsStore.listeners.add(listener)
                        SettingsStore.load()
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, InstrumentManager::class.java)
                    }

                }

            }
            // Kinds 13, 14 and 15 only raise an Sdk flag, and none of them resets it.
            13 -> if (enabled) {
                Sdk.instrumentEnabled = true
            }
            14 -> if (enabled) {
                Sdk.monitorEnabled = true
            }
            15 -> if (enabled) {
                Sdk.trackingEnabled = true
            }
            19 -> {
                if (enabled && !FeatureGate.disabledObjects.contains(ErrorMonitor::class.java)) {
                    try {
                        // The inner catch swallows any Exception from getting or using the
                        // executor, so only Errors and other non-Exception throwables reach
                        // handleThrowable.
                        try {
                            Sdk.getExecutor().execute(TaskRunnable(17))
                        } catch (exception: Exception) {
                            val sdk = Sdk.INSTANCE
                        }

                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, ErrorMonitor::class.java)
                    }

                }

            }
            20 -> if (enabled) {
                val manager = FilterManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(FilterManager::class.java)) {
                    try {
                        FilterManager.INSTANCE.load()
                        val arrayName = FilterManager.rules
                        // Filtering is on when either list is non-empty, with rules checked first.
                        // Example: empty rules and params with one entry give true, while both
                        // null or empty give false; this is the only branch here that can clear a
                        // flag.
                        if (arrayName != null && !arrayName.isEmpty()) {
                            FilterManager.enabled = true
                        } else {
                            val array = FilterManager.params
                            if (array != null && !array.isEmpty()) {
                                FilterManager.enabled = true
                            } else {
                                FilterManager.enabled = false
                            }

                        }

                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, FilterManager::class.java)
                    }

                }

            }
            21 -> if (enabled) {
                try {
                    val callback = ResponseCallback(1)
                    // The application id is its own path segment ahead of the endpoint name.
                    val request = ApiRequest(null, "/" + Sdk.getApplicationId() + "/cloudbridge_settings", null, HttpMethod.GET, callback)
                    val logger = Logger.instance
                    synchronized(Sdk.lock) {
                    }
                    // Example: an application id of 123 requests /123/cloudbridge_settings, and
                    // the response goes to ResponseCallback(1).
                    request.executeAsync()
                } catch (exception: JSONException) {
                    val logger = Logger.instance
                    ThrowableUtils.stackTraceToString(exception)
                    Sdk.handleError()
                }

            }
            22 -> if (enabled) {
                val manager = ReportManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(ReportManager::class.java)) {
                    try {
                        // The flag is set before start, so it stays true even if start throws. The
                        // AggregationManager, TaskScheduler and DeactivationManager branches below
                        // use the same order.
                        ReportManager.enabled = true
                        ReportManager.INSTANCE.start()
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, ReportManager::class.java)
                    }

                }

            }
            23 -> if (enabled) {
                val manager = TrackingManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(TrackingManager::class.java)) {
                    try {
                        // No enabled flag is set here; the work is handed to TaskRunnable(5)
                        // through AppInfoProvider.runSafely.
                        AppInfoProvider.runSafely(TaskRunnable(5))
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, TrackingManager::class.java)
                    }

                }

            }
            24 -> if (enabled) {
                val manager = AggregationManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(AggregationManager::class.java)) {
                    try {
                        AggregationManager.enabled = true
                        AggregationManager.INSTANCE.start()
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, AggregationManager::class.java)
                    }

                }

            }
            25 -> if (enabled) {
                val scheduler = TaskScheduler.INSTANCE
                if (!FeatureGate.disabledObjects.contains(TaskScheduler::class.java)) {
                    try {
                        TaskScheduler.started.set(true)
                        TaskScheduler.schedule()
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, TaskScheduler::class.java)
                    }

                }

            }
            26 -> if (enabled) {
                val manager = DeactivationManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(DeactivationManager::class.java)) {
                    try {
                        DeactivationManager.enabled = true
                        DeactivationManager.INSTANCE.load()
                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, DeactivationManager::class.java)
                    }

                }

            }
            27 -> if (enabled) {
                val disabled = FeatureGate.disabledObjects
                if (!disabled.contains(ConfigManager::class.java)) {
                    try {
                        val a2 = ConfigManager.INSTANCE
                        // Two gates apply: the ConfigManager class and its INSTANCE object are
                        // each checked in disabledObjects. A settings failure is reported against
                        // the instance, not the class.
                        if (!disabled.contains(a2)) {
                            try {
                                val a3 = SettingsStore.INSTANCE
                                val settings = SettingsStore.queryAppSettings(Sdk.getApplicationId(), false)
                                if (settings != null) {
                                    ConfigManager.config = settings.ruleConfig
                                }

                            } catch (th: Throwable) {
                                FeatureGate.handleThrowable(th, a2)
                            }

                        }

                        // This reads whatever config already holds, so a value set earlier still
                        // enables the manager when the settings query failed or returned null.
                        if (ConfigManager.config != null) {
                            ConfigManager.enabled = true
                        }

                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, ConfigManager::class.java)
                    }

                }

            }
            28 -> if (enabled) {
                val manager = ParameterSetManager.INSTANCE
                val disabled = FeatureGate.disabledObjects
                if (!disabled.contains(ParameterSetManager::class.java)) {
                    try {
                        val any = ParameterSetManager.INSTANCE
                        if (!disabled.contains(any)) {
                            try {
                                val store = SettingsStore.INSTANCE
                                val settings = SettingsStore.queryAppSettings(Sdk.getApplicationId(), false)
                                if (settings != null) {
                                    // Only a non-null converted set replaces parameters. A null
                                    // settings object or a null conversion keeps the previous
                                    // value.
                                    val array = AppInfoProvider.toHashSet(settings.eventConfig)
                                    if (array != null) {
                                        ParameterSetManager.parameters = array
                                    }

                                }

                            } catch (th: Throwable) {
                                FeatureGate.handleThrowable(th, any)
                            }

                        }

                        val arrayName = ParameterSetManager.parameters
                        // Example: an eventConfig that converts to an empty set is stored but
                        // leaves enabled unchanged, while one with a single entry turns it on.
                        if (arrayName != null && !arrayName.isEmpty()) {
                            ParameterSetManager.enabled = true
                        }

                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, ParameterSetManager::class.java)
                    }

                }

            }
            else -> if (enabled) {
                val manager = EventRuleManager.INSTANCE
                if (!FeatureGate.disabledObjects.contains(EventRuleManager::class.java)) {
                    try {
                        EventRuleManager.INSTANCE.load()
                        val list = EventRuleManager.rules
                        // An empty rule list after load leaves enabled as it was, and any rule
                        // turns it on.
                        if (list.isEmpty()) {
                        } else {
                            EventRuleManager.enabled = true
                        }

                    } catch (th: Throwable) {
                        FeatureGate.handleThrowable(th, EventRuleManager::class.java)
                    }

                }

            }
        }
    }

    /**
     * Kind 16 checks with false as the second argument; every other kind uses true.
     */
    fun checkCaptureResult(result: TotalCaptureResult): Boolean {
        when (kind) {
            16 -> return CaptureResultChecker.check(result, false)
        }
        return CaptureResultChecker.check(result, true)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun loadExtractorConstructor(): Constructor<*>? {
        val constructor: Constructor<*>? = null
        when (kind) {
            // The availability check compares true with the reflective result, so a null or
            // non-Boolean return counts as unavailable and null is returned. asSubclass throws
            // ClassCastException if the loaded class does not extend ContainerExtractor, and
            // Class.forName throws when the class is absent.
            0 -> return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor::class.java).getConstructor(Int::class.javaPrimitiveType)
            else constructor
        }
        // Every kind other than 0 returns the no-argument constructor, while kind 0 asks for one
        // that takes a primitive int.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor::class.java).getConstructor()
    }

    /**
     * Kind 3 does nothing. Every other kind passes the provided value to
     * CacheDirValidator.validate and then throws NullPointerException, so for those kinds this
     * method never returns normally.
     */
    override fun handle(provider: ValueProvider) {
        when (kind) {
            3 -> return
            else -> {
                CacheDirValidator.validate(provider.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * Returns 0 for every input, and none of the four arguments is read.
     */
    override fun calculate(totalUsageMs: Int, increasedUsage: Int, gatheredTotalUsage: Int, lastUsageFrac: Int): Int {
        val value = Dimensions.baseValue
        return 0
    }

}
