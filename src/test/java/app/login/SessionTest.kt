/*
 * Tests the kept session with SignInRig. Once the server ends a session, the next request gets a
 * 401 and the app signs out: the stored token becomes "", userFlow becomes null and
 * HomeRouteScreen is sent. The refresh test first checks that a refresh swaps the token and
 * invalidates the old one. It then checks that a refused refresh throws an HttpException with code
 * 401 and signs out the same way.
 */
package app.login

import app.navigation3.HomeRouteScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The kept session: its token refresh, and the end of it (the server answers 401) signing out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {
    private val rig = SignInRig()
    /**
     * A main-dispatcher scope acting as the screen; it is cancelled in tearDown before the rig
     * closes.
     */
    private val screen = CoroutineScope(Dispatchers.Main)
    private val phone = "+37120000002"

    @After
    fun tearDown() {
        screen.cancel()
        rig.close()
    }

    @Test
    fun anEndedSessionSignsOutAndGoesHome() {
        val token = rig.signIn(phone)
        rig.server.state().endSession(token)

        // Launched through the request holder, so the 401 goes to its error handling instead of
        // being thrown here.
        rig.requests.launchWithDefaults(screen, block = { rig.users.loginUser() })

        assertSame(HomeRouteScreen, rig.nextCommand())
        assertEquals("", rig.storedToken())
        assertNull(rig.users.userFlow.value)
    }

    @Test
    fun aRefreshReplacesTheTokenAndAFailedOneSignsOut() {
        val token = rig.signIn(phone)

        runBlocking { rig.users.refreshToken() }
        val renewed = rig.storedToken()
        assertNotEquals(token, renewed)
        // The old token no longer maps to any account on the server.
        assertNull(rig.server.state().accountForToken(token))
        assertEquals(phone, runBlocking { rig.users.loginUser() }.phone)

        rig.server.state().endSession(renewed)
        try {
            runBlocking { rig.users.refreshToken() }
            fail("a refused refresh must fail")
        } catch (e: HttpException) {
            // The failure still reaches the caller even though the sign-out also happens.
            assertEquals(401, e.code())
        }
        assertSame(HomeRouteScreen, rig.nextCommand())
        assertEquals("", rig.storedToken())
        assertNull(rig.users.userFlow.value)
    }
}
