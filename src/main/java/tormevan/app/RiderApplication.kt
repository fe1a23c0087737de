/*
 * Application entry point that wires up process-wide services in a fixed order. onCreate first
 * calls inject, which pulls dependencies from the generated app component once, then runs
 * initLibraries, where the base Application.onCreate, Firebase and the global Coil image loader
 * are set up. After that, onCreate registers the process lifecycle observer and conditionally
 * starts the two chat tasks. It then creates the Branch singleton if absent, configures OneSignal
 * push handling and finally launches the process start block. The lateinit fields filled by inject
 * are read by the later steps, so inject must come first.
 */
package tormevan.app

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.branch.referral.Branch as BranchClient
import io.branch.referral.BranchUtil as BranchUtils
import androidx.camera.camera2.Camera2Config as ScheduleDefaultsFactory
import app.component.AppComponent
import dagger.hilt.internal.GeneratedComponent as ApplicationEntryPoint
import app.component.NotificationClickHandler
import component.ProcessStartBlock
import coroutines.CoroutineBuilders
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.device2.NetworkEnvironment
import app.device2.NotificationDisplayHandler
import timber.log.Timber
import androidx.camera.core.CameraXConfig as ScheduleDefaults
import androidx.camera.core.CameraXConfig.Provider as SchedulePicker
import com.google.firebase.FirebaseApp as FirebaseSetup
import coil.ComponentRegistry as ImageComponents
import coil.ImageLoader.Builder as ImageLoaderBuilder
import coil.Coil as ImageLoaders
import dagger.hilt.internal.GeneratedComponentManager
import app.init.LocalizationManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager as ComponentManager
import navigation.NavigationCoordinator as AppLifecycleObserver
import app.preferences.PreferencesStore
import com.onesignal.OneSignal as PushService
import analytics.AppRouter
import app.rider.session.UserRepository
import startup.AppComponentSupplier
import app.support.ChatEngineConfig
import app.support.ChatFlags
import app.support.InitIntercom as ChatInitializer
import app.chat.ui.ChatSessionTask as StartupTask
import app.ride.ui.AppUtils

class RiderApplication : Application(), GeneratedComponentManager<Any?>, SchedulePicker {
    val componentManager = ComponentManager(AppComponentSupplier(this))
    lateinit var inject: NetworkEnvironment
    lateinit var lifecycleObserver: AppLifecycleObserver
    lateinit var pushHandler: AppRouter
    lateinit var dataStore: LocalizationManager
    lateinit var sessionProvider: PreferencesStore
    lateinit var settings: UserRepository
    /**
     * Guards the field assignments in inject so the component providers are queried only once; it
     * does not guard the initLibraries call.
     */
    var injected = false

    fun inject() {
        if (!this.injected) {
            this.injected = true
            // The cast to AppComponent throws ClassCastException if the generated component is
            // some other type.
            val component =
                this.componentManager.generatedComponent() as ApplicationEntryPoint as AppComponent
            this.inject = component.networkEnvironmentProvider.get() as NetworkEnvironment
            this.lifecycleObserver = component.appLifecycleObserverProvider.get() as AppLifecycleObserver
            this.pushHandler = component.appRouterProvider.get() as AppRouter
            this.dataStore = component.localizationManagerProvider.get() as LocalizationManager
            this.sessionProvider = component.preferencesStoreProvider.get() as PreferencesStore
            this.settings = component.userRepositoryProvider.get() as UserRepository
        }
        // Runs on every inject call, whether or not the fields were just assigned.
        this.initLibraries()
    }

    fun initLibraries() {
        // The base Application.onCreate is reached from here, not directly from onCreate, so it
        // runs before the lifecycle observer, chat, Branch and push setup.
        super.onCreate()
        Timber.tag("Application").d("onCreate")
        CrashReporter.getInstance().log("Application | onCreate")
        FirebaseSetup.initializeApp(this)
        // Reading this lateinit field throws UninitializedPropertyAccessException if inject has
        // not assigned it first.
        val networkEnv = this.inject
        val underlying = ImageLoaderBuilder(networkEnv.context)
        val okHttpClient = networkEnv.okHttpClient
        underlying.okHttpClient(okHttpClient)
        // Replaces only the request defaults' transition: a 100 ms crossfade, keeping the rest of
        // the builder's defaults.
        underlying.crossfade(100)
        // The one decoder factory the app registers (decoders.LinkDataHolder) is not in the tree;
        // the loader keeps Coil's own components.
        underlying.components(ImageComponents())
        val config = underlying.build()
        // Locking on the Coil class serializes this replacement with any other code that sets the
        // singleton under the same monitor.
        synchronized(ImageLoaders::class.java) {
            ImageLoaders.setImageLoader(config)
        }
    }

    override fun generatedComponent(): Any {
        return this.componentManager.generatedComponent()
    }

    /**
     * Supplies CameraX with the default Camera2 configuration when CameraX initializes through the
     * application.
     */
    override fun getCameraXConfig(): ScheduleDefaults = ScheduleDefaultsFactory.defaultConfig()

    override fun onCreate() {
        // Must run first, because the fields it assigns are read below.
        inject()

        val processLifecycle = ProcessLifecycleOwner.get()
        processLifecycle.lifecycle.addObserver(lifecycleObserver)

        // Process-wide scope handed to the notification click handler; it is tied to the process
        // lifecycle, not to any activity.
        val authenticatedProcessScope = processLifecycle.lifecycleScope

        // Both tasks are built up front; they only run when their flag is set.
        val chatInitializer = ChatInitializer(
            this, processLifecycle,
            dataStore.localeState(),
            settings.events,
        )
        if (ChatFlags.enabled) {
            chatInitializer.invoke()
        }
        // localeState() is called anew for each argument that needs it, and the same events flow
        // goes to both tasks.
        val userState = dataStore.localeState()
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

        // Creates the Branch singleton only when none exists; holding the class lock makes the
        // check and assignment one step for callers that lock the same class.
        synchronized(BranchClient::class.java) {
            if (BranchClient.instance == null) {
                if (BranchUtils.isLoggingEnabled(this)) {
                    BranchUtils.logLevel = 4
                    BranchUtils.loggingEnabled = true
                    val pendingMessage = BranchClient.pendingLogMessage
                    // The pending message is logged only when logging is enabled and the message
                    // is non-empty.
                    if (pendingMessage.length > 0) {
                        Log.i("BranchSDK", pendingMessage)
                    }
                }
                val deferInit = BranchUtils.deferInitForPluginRuntime(this)
                BranchUtils.log("deferInitForPluginRuntime " + deferInit)
                BranchClient.deferInitForPluginRuntime = deferInit
                // deferredSessionInit is only ever set to true here; a false result leaves its
                // current value.
                if (deferInit) {
                    BranchClient.deferredSessionInit = deferInit
                }
                // Manifest, resource and test-mode settings are all applied before create builds
                // the instance.
                BranchUtils.applyManifestConfig(this)
                BranchUtils.applyResourceConfig(this)
                BranchUtils.testMode = BranchUtils.isTestMode(this)
                val branch = BranchClient.create(this, BranchUtils.readKey(this))
                // Publishing the instance inside the lock means later checks see it and skip
                // creation.
                BranchClient.instance = branch
                BranchUtils.onInstanceCreated(branch, this)
            }
        }

        // OneSignal is initialized before the User and Notifications calls below use it.
        PushService.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // Tag the push subscriber with this device's id.
        val user = PushService.User
        val deviceId = AppUtils.getAndroidId(this)
        user.addTag("device_id", deviceId)
        PushService.Notifications.addForegroundLifecycleListener(NotificationDisplayHandler())
        // Click handling gets the process scope, so work it launches is not bound to whichever
        // activity was showing.
        PushService.Notifications
            .addClickListener(NotificationClickHandler(authenticatedProcessScope, this))
        // Fails early if the router was not injected.
        pushHandler.javaClass
        // Started last, after the Branch and push setup, in the process lifecycle scope.
        CoroutineBuilders.launch(
            processLifecycle.lifecycleScope,
            null,
            0,
            ProcessStartBlock(processLifecycle, this, null),
            3
        )

    }

}
