package tormevan.app

import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import com.onesignal.notifications.INotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import tormevan.app.features.SecondActivity

/**
 * Tapping a push notification of the app: one that names a screen opens that screen in the app;
 * one without a screen changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class PushNotificationTest {
    private val application = ApplicationProvider.getApplicationContext<RiderApplication>()

    private fun push(data: JSONObject?) = object : INotification {
        override fun getTitle() = "Loyalty"
        override fun getBody() = "You reached a new level"
        override fun getAdditionalData() = data
    }

    @Test
    fun tappingAPushThatNamesAScreenOpensIt() {
        AppRun.signIn(server, application)
        val controller = AppRun.open(AppRun.launcherIntent())
        val navigation = AppRun.navigation(controller.get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }

        // the loyalty screen, under the name the push gives it
        OneSignal.Notifications.click(push(JSONObject().put("screen", "loyalty")))

        // The app's activity is brought up, and the screen opens over home.
        AppRun.waitFor("the app's activity") { shadowOf(application).peekNextStartedActivity() != null }
        val brought = shadowOf(application).nextStartedActivity
        assertEquals(SecondActivity::class.java.name, brought.component!!.className)
        assertTrue(brought.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        controller.newIntent(brought)
        AppRun.waitFor("the pushed screen") { navigation.currentDestination?.route == "loyaltyRoute" }
        assertEquals("homeRoute", navigation.previousBackStackEntry?.destination?.route)
        // It opens once: the stored screen is cleared.
        assertEquals("", runBlocking { application.sessionProvider.data().first().deepLinkScreen })
    }

    @Test
    fun tappingAPushWithoutAScreenChangesNothing() {
        val controller = AppRun.open(AppRun.launcherIntent())
        val navigation = AppRun.navigation(controller.get())
        AppRun.waitFor("the first screen") { navigation.currentDestination?.route == "registrationRoute" }

        OneSignal.Notifications.click(push(JSONObject().put("promo", "SPRING")))
        OneSignal.Notifications.click(push(null))
        // an edit of the session's store after theirs: once it is done, a push's own edit is done too, what follows it is on the main thread
        val after = CoroutineScope(Dispatchers.IO).async { application.sessionProvider.dataStore.edit { } }
        AppRun.waitFor("the session store") { after.isCompleted }
        AppRun.waitFor("the main thread") { true }

        assertNull(shadowOf(application).nextStartedActivity)
        assertEquals("registrationRoute", navigation.currentDestination?.route)
    }

    @After
    fun closeApp() = AppRun.close(ApplicationProvider.getApplicationContext())

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
