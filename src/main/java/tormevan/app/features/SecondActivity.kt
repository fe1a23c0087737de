/*
 * Main activity: sets up its component manager, checks Google Play services, then shows a layout
 * holding a Compose view and a fragment container, and keeps the Branch session in step with new
 * intents. Dependency setup calls super.onCreate, which also runs the Branch task registered as a
 * context-available listener in init. If Play services are unavailable, onCreate stops before any
 * layout is set. Saved-state holders are initialised in setupDependencies and cleared in
 * onDestroy, both only when the application implements the generated component manager.
 */
package tormevan.app.features

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity as MainDrawerActivity
import androidx.profileinstaller.ProfileInstaller
import com.google.android.gms.common.GoogleApiAvailability
import com.onesignal.OneSignal
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.branch.referral.Branch
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.deeplink.BranchInitTask
import app.deeplink.BranchLifecycleObserver
import deeplink.ScreenContent
import dagger.hilt.internal.GeneratedComponentManagerHolder as GeneratedComponentManager
import io.intercom.android.sdk.Intercom
import launchers.ScopedAction
import layouts.ItemLayoutBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.support.ChatEngineConfig
import app.support.ChatFlags
import app.ride.ui.AppUtils
import timber.log.Timber

class SecondActivity : MainDrawerActivity(), GeneratedComponentManager {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    var dataHolder: SavedStateHandleHolder? = null

    val lock = Any()

    @JvmField
    var injected = false

    /**
     * lateinit: the layout step of onCreate and onNewIntent both read it, so it must be assigned
     * before either runs, or access throws.
     */
    lateinit var branchConfig: BranchLifecycleObserver
    lateinit var binding: ItemLayoutBinding

    init {
        // Registered in init so the listener is in place when ComponentActivity.onCreate
        // dispatches context availability, inside the super.onCreate call in setupDependencies.
        this.addOnContextAvailableListener(BranchInitTask(this, 0))
    }

    override fun generatedComponent(): Any? = this.componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager {
        return this.componentManager ?: synchronized(
            this.lock
        ) {
            if (this.componentManager == null) {
                componentManager = ActivityComponentManager(this as Activity)
            }
            // The non-null assertion holds because the field was set just above if it was null.
            return this.componentManager!!
        }
    }

    fun setupDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            // The retained component's saved-state holder gets this activity's creation extras;
            // they are only filled when empty, so a retained holder keeps the values from its
            // first creation.
            componentManager().initSavedStateHandleHolders()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val base = super.defaultViewModelProviderFactory
        // The activity component's view model keys and builder make the app's view models.
        return DefaultViewModelFactories.getActivityFactory(this, base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge: status and navigation bars follow the system's dark mode.
        enableEdgeToEdge()
        setupDependencies(savedInstanceState)

        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(this)
        if (status != 0) {
            // Statuses 1, 2, 3 and 9 get the error dialog; any other failure closes the screen.
            if (status != 1 && status != 2 && status != 3 && status != 9) {
                val error = Exception("Google Play services not available.")
                Timber.e(error)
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
                // Uses request code 10 and no cancel listener; unlike the other branch, the
                // activity is not finished.
                val dialog = availability.getErrorDialog(this, status, 10, null)
                if (dialog != null) {
                    dialog.show()
                }
            }
            // Both failure branches end here without setting a content view.
            return
        }
        OneSignal.Notifications.clearAllNotifications()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        ProfileInstaller.writeProfile(applicationContext)
        // Inflated without a parent; the root is later cast to RelativeLayout, which throws if it
        // is another view type.
        val view = layoutInflater.inflate(2131558520, null, false)
        // missingId tracks the view looked up last. It starts as the Compose view's id and
        // switches to the container's id once the Compose view is found, so a present Compose view
        // with a missing container makes the error name the container.
        var missingId = 2131362021
        val composeView = view.findViewById<View>(2131362021) as ComposeView?
        if (composeView != null) {
            missingId = 2131362427
            if ((view.findViewById<View>(2131362427) as FragmentContainerView?) != null) {
                val layout = view as RelativeLayout
                this.binding = ItemLayoutBinding(0, composeView, layout)
                setContentView(layout)
                // The observer is added after setContentView, and it needs branchConfig to be
                // assigned already.
                lifecycle.addObserver(this.branchConfig)
                (this.binding.contentView as ComposeView).setContent(ScreenContent.root)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            // Mirrors the setup in setupDependencies under the same application check.
            componentManager().clearSavedStateHandleHolders()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new link rather than the launch intent.
        setIntent(intent)
        val sessionBuilder = Branch.sessionBuilder(this.branchConfig.activity)
        val listener = this.branchConfig.callback
        Timber.v("InitSessionBuilder setting BranchReferralInitListener withCallback with " + listener)
        sessionBuilder.withCallback(listener)
        // The Branch session is re-initialised for the new intent with the same callback the
        // lifecycle observer holds.
        sessionBuilder.reInit()
    }

    override fun onResume() {
        super.onResume()
        // A new ScopedAction is built on every resume but invoked only when the chat engine flag
        // is on; it runs in the activity's lifecycle scope.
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
