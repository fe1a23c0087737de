package tormevan.app

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import branch.BranchClient
import branch.BranchUtils
import camera.ScheduleDefaultsFactory
import com.onesignal.user.internal.h_2
import compat.CompatSettings
import app.component.AppComponent
import component.ApplicationEntryPoint
import app.component.NotificationClickHandler
import component.ProcessStartBlock
import coroutines.CoroutineBuilders
import crashlytics.CrashReporter
import decoders.LinkDataHolder
import app.device2.NetworkEnvironment
import app.device2.NotificationDisplayHandler
import diagnostics.LogEvents
import dispatch.ScheduleDefaults
import dispatch.SchedulePicker
import firebase.FirebaseSetup
import functions.ValueSupplier
import imageloading.ImageComponents
import imageloading.ImageLoaderBuilder
import imageloading.ImageLoaders
import injection.GeneratedComponentManager
import app.init.LocalizationManager
import logging.Logger
import managers.ComponentManager
import navigation.AppLifecycleObserver
import app.preferences.PreferencesStore
import push.PushService
import requests.RequestDefaults
import router.AppRouter
import app.rider.session.UserRepository
import startup.AppComponentSupplier
import app.support.ChatEngineConfig
import app.support.ChatFlags
import support.ChatInitializer
import tasks.StartupTask
import transitions.CrossfadeFactory
import app.ride.ui.AppUtils
import util.ListUtils
import java.util.ArrayList

/**
 * Application-wide setup runs once per process from onCreate; the lateinit fields are only
 * readable after inject().
 */
class RiderApplication : Application(), GeneratedComponentManager, SchedulePicker {
    val componentManager = ComponentManager(AppComponentSupplier(this))
    lateinit var inject: NetworkEnvironment
    lateinit var lifecycleObserver: AppLifecycleObserver
    lateinit var pushHandler: AppRouter
    lateinit var dataStore: LocalizationManager
    lateinit var sessionProvider: PreferencesStore
    lateinit var settings: UserRepository
    var injected = false

    /**
     * The injected flag makes field lookup happen at most once, but initLibraries runs on every
     * call.
     */
    fun inject() {
        if (!this.injected) {
            this.injected = true
            val component =
                this.componentManager.generatedComponent() as ApplicationEntryPoint as AppComponent
            this.inject = component.networkEnvironmentProvider.get() as NetworkEnvironment
            this.lifecycleObserver = component.appLifecycleObserverProvider.get() as AppLifecycleObserver
            this.pushHandler = component.appRouterProvider.get() as AppRouter
            this.dataStore = component.localizationManagerProvider.get() as LocalizationManager
            this.sessionProvider = component.preferencesStoreProvider.get() as PreferencesStore
            this.settings = component.userRepositoryProvider.get() as UserRepository
        }
        this.initLibraries()
    }

    fun initLibraries() {
        // Application.onCreate is called here rather than in onCreate, so it runs after the fields
        // are injected.
        super.onCreate()
        Logger.tree.tag("Application")
        LogEvents.debug()
        CrashReporter.getInstance().log("Application | onCreate")
        FirebaseSetup.initialize(this)
        val networkEnv = this.inject
        val underlying = ImageLoaderBuilder(networkEnv.context)
        val okHttpClient = networkEnv.okHttpClient
        // The image loader fetches over the injected OkHttp client, sharing its connection pool
        // and settings.
        val clientResult = ValueSupplier(1, okHttpClient)
        underlying.callFactory = clientResult
        val baseConfig =
            CrossfadeFactory(100)
        val transformed = RequestDefaults.copy(
            underlying.defaults,
            baseConfig,
            null,
            32751
        )
        // Replaces only the request defaults: a 100 ms crossfade plus the listed overrides,
        // keeping the rest of the builder's defaults.
        underlying.defaults = transformed
        val internalSource = ArrayList<Any>()
        val externalSource = ArrayList<Any>()
        val activitySource = ArrayList<Any>()
        val receivers = ArrayList<Any>()
        val providers = ArrayList<Any>()

        // Only the providers list gets an entry; the other four lists stay empty on purpose and
        // are passed in that fixed order.
        providers.add(LinkDataHolder())
        underlying.components = ImageComponents(ListUtils.toImmutableList(internalSource),
            ListUtils.toImmutableList(externalSource),
            ListUtils.toImmutableList(activitySource),
            ListUtils.toImmutableList(receivers),
            ListUtils.toImmutableList(providers))
        val config = underlying.build()
        // Publishing under the class lock keeps a concurrent reader from seeing a half-set
        // singleton.
        synchronized(ImageLoaders::class.java) {
            ImageLoaders.instance = config
        }
    }

    override fun generatedComponent(): Any {
        return this.componentManager.generatedComponent()
    }

    override fun getCameraXConfig(): ScheduleDefaults = ScheduleDefaultsFactory.create()

    override fun onCreate() {
        inject()

        val processLifecycle = ProcessLifecycleOwner.get()
        processLifecycle.lifecycle.addObserver(lifecycleObserver)

        val authenticatedProcessScope = processLifecycle.lifecycleScope

        // Both tasks are built up front; they only run when their flag is set.
        val chatInitializer = ChatInitializer(
            this, processLifecycle,
            sessionProvider.userState(),
            settings.events,
        )
        if (ChatFlags.enabled) {
            chatInitializer.invoke()
        }
        val userState = sessionProvider.userState()
        val events = settings.events
        val localeState = dataStore.localeState()
        val startupTask = StartupTask(
            processLifecycle, this, localeState,
            events,
            userState,
            4,
        )
        if (ChatEngineConfig.enabled) {
            startupTask.invoke()
        }

        // Guarded by the class lock and a null check, so the Branch client is created once even if
        // onCreate paths race.
        synchronized(BranchClient::class.java) {
            if (BranchClient.instance == null) {
                if (BranchUtils.isLoggingEnabled(this)) {
                    BranchUtils.logLevel = 4
                    BranchUtils.loggingEnabled = true
                    val pendingMessage = BranchClient.pendingLogMessage
                    // Log messages queued before logging was switched on are flushed once, and
                    // only when there is text.
                    if (pendingMessage.length > 0) {
                        Log.i("BranchSDK", pendingMessage)
                    }
                }
                val deferInit = BranchUtils.deferInitForPluginRuntime(this)
                BranchUtils.log("deferInitForPluginRuntime " + deferInit)
                BranchClient.deferInitForPluginRuntime = deferInit
                // The deferred flag is only ever set to true here, never cleared.
                if (deferInit) {
                    BranchClient.deferredSessionInit = deferInit
                }
                BranchUtils.applyManifestConfig(this)
                BranchUtils.applyResourceConfig(this)
                BranchUtils.testMode = BranchUtils.isTestMode(this)
                val branch = BranchClient.create(this, BranchUtils.readKey(this))
                BranchClient.instance = branch
                BranchUtils.onInstanceCreated(branch, this)
            }
        }

        // Push must be initialised before its user and notifications are read below.
        PushService.instance().initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // Tag the push subscriber with this device's id.
        val user = PushService.instance().user
        val deviceId = AppUtils.deviceId(this)
        (user as h_2).addTag("device_id", deviceId)
        PushService.instance().notifications.addForegroundLifecycleListener(NotificationDisplayHandler())
        PushService.instance().notifications
            .addClickListener(NotificationClickHandler(authenticatedProcessScope, this))
        // Fails early if the router was not injected.
        pushHandler.javaClass
        // Process start work runs in the process lifecycle scope, so it is cancelled with that
        // scope rather than with any screen.
        CoroutineBuilders.launch(
            processLifecycle.lifecycleScope,
            null,
            0,
            ProcessStartBlock(processLifecycle, this, null),
            3
        )

        CompatSettings.apply()
    }

}
