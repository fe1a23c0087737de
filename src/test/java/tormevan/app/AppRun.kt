package tormevan.app

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.navigation2.Navigation2ViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import stubs.server.RentalArea
import stubs.server.RideArea
import stubs.server.StubServer
import stubs.server.SubscriptionsArea
import stubs.server.SupportArea
import stubs.server.TaxiArea
import stubs.server.TutorialArea
import stubs.server.ZonesArea
import tormevan.app.features.SecondActivity

/** Robolectric has no Play services; the app's activity shows nothing without them. */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailable {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** Starting the app as a rider does, against the stand-in server. */
object AppRun {
    private val server: StubServer by lazy {
        val server = StubServer.start()
        val state = server.state()
        val sharingFleet = ZonesArea.seedDemo(state)
        RideArea.seedDemo(state, sharingFleet)
        RentalArea.seedDemo(state)
        SubscriptionsArea.seedDemo(state, sharingFleet)
        SupportArea.seedDemo(state, sharingFleet)
        TaxiArea.seedDemo(state)
        TutorialArea.seedDemo(state)
        server
    }

    /**
     * The stand-in server with its demo content, the app's base URLs pointed at it. Call it from
     * @BeforeClass: the app reads the URL when its Application is made, before @Before runs. One
     * server serves the whole run (it is not closed: an app of an earlier test may still call it).
     */
    fun startServer(): StubServer {
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        return server
    }

    /**
     * Opens the app with [intent] through its launcher activity, which hands over to the app's
     * activity. On a device androidx.startup makes the process lifecycle follow the activities;
     * Robolectric runs no content provider of the manifest, so here the process is brought to the
     * foreground as the app opens.
     */
    fun open(intent: Intent): ActivityController<SecondActivity> {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        val launcher = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        val handedOver = shadowOf(launcher.get()).nextStartedActivity
        return Robolectric.buildActivity(SecondActivity::class.java, handedOver).setup().also { opened += it }
    }

    /** The app's activities opened by the running test; [close] ends them. */
    private val opened = mutableListOf<ActivityController<SecondActivity>>()

    /**
     * Ends what the app of a test left in the process, which outlives it here (one process runs
     * every test): its activities, its process observer, and the work it started in the process
     * scope and on the main thread. Call it from @After, so the next test's app starts alone.
     */
    fun close(application: RiderApplication) {
        // Ending the activities ends their compositions, which would otherwise keep running on
        // Compose's main-thread dispatcher (one for all tests).
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        val process = ProcessLifecycleOwner.get()
        process.lifecycle.removeObserver(application.lifecycleObserver)
        (process.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.lifecycleScope.coroutineContext.job.cancelChildren()
        // What is still scheduled on the main thread runs now, not in the next test.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * A rider with an account on [server] signed in as the app's sign-in leaves it: the session
     * stored and the rider loaded (UserRepository.loginUser, which also stores the rider's fleets).
     */
    fun signIn(server: StubServer, application: RiderApplication, phone: String = "+37060000001") {
        val account = server.state().accountByPhone(phone)
            ?: server.state().createAccount(phone, "rider@example.org", "Rider", "EN")
        val token = server.state().openSession(account.id)
        runBlocking {
            application.sessionProvider.saveAccessToken(token)
            application.settings.loginUser()
        }
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** The navigation of the app's activity (its root's view model holds the channel). */
    fun navigation(activity: SecondActivity): NavHostController =
        ViewModelProvider(activity)[Navigation2ViewModel::class.java].navigationChannel.navController as NavHostController

    /**
     * Runs the main thread's work until [condition] holds (the app's requests run on other threads).
     * The main thread's clock moves on with the real one, so frames and delayed work come due.
     */
    fun waitFor(what: String, timeoutMillis: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
