package tormevan.app.features

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import branch.BranchClient
import branch.BranchUtils
import compat.MainDrawerActivity
import app.component.ActivityComponentImpl
import crashlytics.CrashReporter
import app.deeplink.BranchInitTask
import app.deeplink.BranchLifecycleObserver
import deeplink.ScreenContent
import diagnostics.LogEvents
import edgetoedge.BarStyle
import edgetoedge.BarStyles
import edgetoedge.EdgeToEdgeApi23
import edgetoedge.EdgeToEdgeApi26
import edgetoedge.EdgeToEdgeApi28
import edgetoedge.EdgeToEdgeApi29
import edgetoedge.EdgeToEdgeApi30
import edgetoedge.EdgeToEdgeLegacy
import edgetoedge.EdgeToEdgeSetup
import executors.DirectExecutor
import factories.RetainedComponentFactory
import injection.GeneratedComponentManager
import insets.EdgeToEdgeBase
import io.intercom.android.sdk.Intercom
import launchers.ScopedAction
import layouts.ItemLayoutBinding
import managers.ActivityComponentManager
import managers.ActivityRetainedComponentViewModel
import managers.SavedStateHandleHolder
import playservices.PlayServicesAvailability
import playservices.PlayServicesVersion
import profiles.ProfileWriter
import push.PushService
import app.support.ChatEngineConfig
import app.support.ChatFlags
import app.ride.ui.AppUtils
import ui.EntryPointLookup
import util.ViewLookup
import viewmodel.ViewModelHelper
import viewmodels.ActivityEntryPoint
import viewmodels.ViewModelFactory

class SecondActivity : MainDrawerActivity(), GeneratedComponentManager {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    var dataHolder: SavedStateHandleHolder? = null

    val lock = Any()

    var injected = false

    lateinit var branchConfig: BranchLifecycleObserver
    lateinit var binding: ItemLayoutBinding

    init {
        // Registered in init so the Branch setup runs as soon as a context exists, before
        // onCreate.
        this.addOnContextAvailableListener(BranchInitTask(this, 0))
    }

    override fun generatedComponent(): Any? = this.componentManager().generatedComponent()

    /**
     * Same double-checked pattern as the fragment; the manager is created lazily on first request.
     */
    fun componentManager(): ActivityComponentManager {
        return this.componentManager ?: synchronized(
            this.lock
        ) {
            if (this.componentManager == null) {
                componentManager = ActivityComponentManager(this as Activity)
            }
            return this.componentManager!!
        }
    }

    /**
     * Calls the superclass onCreate and then attaches the creation extras to the retained holder
     * so saved state survives configuration changes.
     */
    fun setupDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager) {
            val retainedManager = componentManager().delegate as ActivityComponentManager
            val owner = retainedManager.owner as ComponentActivity
            val holder = (ViewModelHelper(
                owner,
                RetainedComponentFactory(5, retainedManager.delegate as ComponentActivity)
            ).get(ActivityRetainedComponentViewModel::class.java) as ActivityRetainedComponentViewModel)
                .savedStateHandleHolder
            dataHolder = holder
            // Extras are only filled when empty, so a retained holder keeps the values from its
            // first creation.
            if (holder.extras == null) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val base = super.getDefaultViewModelProviderFactory()
        val activityComponent =
            EntryPointLookup.get(
                ActivityEntryPoint::class.java,
                this
            ) as ActivityEntryPoint as ActivityComponentImpl
        val keys = activityComponent.viewModelKeys()
        val retainedComponent = activityComponent.retainedComponent
        val appComponent = activityComponent.appComponent
        val creator = ViewModelHelper(28, appComponent, retainedComponent)
        return ViewModelFactory(
            keys,
            base,
            creator
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge setup with one implementation chosen per SDK level.
        val detectDarkMode = BarStyles.isDarkMode
        val statusBarStyle = BarStyle(detectDarkMode)
        val navigationBarStyle = BarStyle(detectDarkMode)
        val decorView = window.decorView
        val statusBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        var edgeToEdge: EdgeToEdgeBase? = EdgeToEdgeSetup.impl
        // The chosen implementation is only cached for the legacy branch; newer SDK branches build
        // a fresh one each time.
        if (edgeToEdge == null) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                edgeToEdge = EdgeToEdgeApi30()
            } else if (sdk >= 29) {
                edgeToEdge = EdgeToEdgeApi29()
            } else if (sdk >= 28) {
                edgeToEdge = EdgeToEdgeApi28()
            } else if (sdk >= 26) {
                edgeToEdge = EdgeToEdgeApi26()
            } else if (sdk >= 23) {
                edgeToEdge = EdgeToEdgeApi23()
            } else {
                val legacy = EdgeToEdgeLegacy()
                edgeToEdge = legacy
                EdgeToEdgeSetup.impl = legacy
            }
        }
        edgeToEdge.setUp(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            statusBarIsDark,
            navigationBarIsDark
        )
        edgeToEdge.adjustWindow(window)
        // Edge-to-edge must be configured before the superclass onCreate inside setupDependencies
        // runs.
        setupDependencies(savedInstanceState)

        val availability = PlayServicesAvailability.instance
        val status = availability.checkAvailability(this, PlayServicesVersion.required)
        // Zero means Play services is available; any non-zero status stops setup here and no
        // content is set.
        if (status != 0) {
            // Statuses 1, 2, 3 and 9 get the error dialog; any other failure closes the screen.
            if (status != 1 && status != 2 && status != 3 && status != 9) {
                val error = Exception("Google Play services not available.")
                LogEvents.error()
                CrashReporter.getInstance().recordException(error)
                val toast = Toast.makeText(this, "Google Play services not available.", Toast.LENGTH_SHORT)
                toast.setGravity(
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    AppUtils.dpToPx(56.0f, this).toInt()
                )
                toast.show()
                finish()
            } else {
                // Request code 10 identifies this dialog's result; a null dialog means nothing is
                // shown but setup still stops.
                val dialog = availability.errorDialog(this, status, 10, null)
                if (dialog != null) {
                    dialog.show()
                }
            }
            return
        }
        // Opening the screen clears both push-SDK and system notifications.
        PushService.instance().notifications.clearAllNotifications()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        ProfileWriter.write(
            applicationContext,
            2,
            DirectExecutor()
        )
        val view = layoutInflater.inflate(2131558520, null, false)
        // Tracks which required view was missing so the exception names it.
        var missingId = 2131362021
        val composeView = ViewLookup.findChildViewById(view, 2131362021) as ComposeView?
        if (composeView != null) {
            missingId = 2131362427
            if ((ViewLookup.findChildViewById(view, 2131362427) as FragmentContainerView?) != null) {
                val layout = view as RelativeLayout
                this.binding = ItemLayoutBinding(0, composeView, layout)
                setContentView(layout)
                // The Branch observer is only attached once the layout is confirmed valid.
                lifecycle.addObserver(this.branchConfig)
                (this.binding.content as ComposeView).setContent(ScreenContent.root)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping extras on destroy stops the retained holder from keeping this Activity's
        // creation extras.
        if (dataHolder != null) {
            dataHolder!!.extras = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets the Branch reinit read the new link instead of the launch intent.
        setIntent(intent)
        val sessionBuilder = BranchClient.sessionBuilder(this.branchConfig.activity)
        val listener = this.branchConfig.listener
        BranchUtils.log("InitSessionBuilder setting BranchReferralInitListener withCallback with " + listener)
        sessionBuilder.callback = listener
        // Forcing reinit makes Branch process the link even though a session already exists.
        sessionBuilder.reInitRequested = true
        sessionBuilder.reInit()
    }

    /**
     * Chat sync and push handling repeat on every resume, each only when its flag is set.
     */
    override fun onResume() {
        super.onResume()
        val chatSync = ScopedAction(lifecycleScope, 1)
        if (ChatEngineConfig.enabled) {
            chatSync.invoke()
        }
        if (ChatFlags.enabled) {
            Intercom.client().handlePushMessage()
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
