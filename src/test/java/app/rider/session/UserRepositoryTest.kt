/*
 * Runs UserRepository against StubServer through an HTTP stack wired by hand: a RequestInterceptor
 * and HttpClientProvider over the preference store, an ApiClient, and Retrofit with a Moshi
 * converter. Signing in goes: request a code, read it from the server's outbox, verify it for a
 * phone token, then call loginWithDevice, which stores the session token in preferences. Later
 * calls use that token, refresh it or lose it. setUp starts a fresh server, coroutine scope and
 * temporary preference file for each test, and tearDown removes them.
 */
package app.rider.session

import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.component.ServerUrls
import app.navigation3.HomeRouteScreen
import app.navigation3.NavigationChannel
import app.network2.ApiClient
import app.preferences.PreferencesStore
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.StubServer
import tormevan.rider.data.user.LoginResponseError
import tormevan.rider.data.user.LoginResponseSuccess
import tormevan.rider.data.user.RequestSmsResponse
import tormevan.rider.data.user.VerifySmsCodeResponse

/**
 * Signing in by phone and code, the session token and its refresh, through the user repository
 * and the app's HTTP stack (built as the dependency graph builds it) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var scope: CoroutineScope
    private lateinit var dir: File
    private lateinit var preferences: PreferencesStore
    private lateinit var navigation: NavigationChannel
    private lateinit var repository: UserRepository

    /**
     * The prefix and number are sent separately; the server answers with them joined into phone,
     * which the tests use to find the account and the code.
     */
    private val prefix = "371"
    private val number = "20000001"
    private val phone = "+37120000001"
    /**
     * The same value is passed as both secret arguments of verifyPhoneCode.
     */
    private val secret = "YOUR_CLIENT_SECRET"

    @Before
    fun setUp() {
        server = StubServer.startForApp()
        // A SupervisorJob keeps one failing child from cancelling the data store's scope; tearDown
        // cancels the scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        dir = Files.createTempDirectory("prefs").toFile()
        preferences = PreferencesStore()
        // The data store writes to a file in the per-test temporary directory, so no token stored
        // by one test is read by the next.
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        val moshi = Moshi.Builder().build()
        val base = OkHttpClient.Builder().build()
        val apiClient = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, base), preferences, moshi)
        // Requests go through apiClient.okHttpClient, which is built on the interceptor and client
        // provider over the same preferences the repository writes the token to.
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(apiClient.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(apiClient.okHttpClient)
            .build()
            .create(UserApi::class.java)
        navigation = NavigationChannel()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // the version the app reports (the manifest's versionName)
        org.robolectric.Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "7.91"
        // A fixed ANDROID_ID gives the repository a known device id for the device login.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        repository = UserRepository(context, api, preferences, moshi, navigation, Dispatchers.IO)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /**
     * Blocks on the first value of the preferences flow and returns its accessToken.
     */
    private fun storedToken(): String = runBlocking { preferences.dispatcher.first().accessToken }

    /** Asks for a code, reads it from the server's outbox and checks it: the verified phone token. */
    private suspend fun verifiedPhone(): String {
        // The cast fails if another response type comes back; the phoneToken it carries is needed
        // to verify the code.
        val sent = repository.createVerificationCode(prefix, number, true, secret) as RequestSmsResponse
        assertEquals(phone, sent.phone)
        // lastCodeSentTo gives null if no code went to this phone, and the !! then fails the test.
        val code = server.state().lastCodeSentTo(phone)!!
        val verified = repository.verifyPhoneCode(code, sent.phoneToken!!, secret, secret) as VerifySmsCodeResponse
        return verified.phoneToken
    }

    @Test
    fun signsInWithPhoneAndCodeAndLoadsTheUser() = runBlocking {
        server.state().createAccount(phone, "rider@example.com", "Rider", "en")

        // loginWithDevice returns the token and also stores it, and the next assert compares the
        // two.
        val login = repository.loginWithDevice(verifiedPhone())

        assertTrue(login is LoginResponseSuccess)
        assertEquals((login as LoginResponseSuccess).token, storedToken())
        val user = repository.getUserInfo()
        assertEquals(phone, user.phone)
        assertEquals("Rider", user.name)
        // After sign-in and loading the user, the push library's external id holds the user id as
        // a string.
        assertEquals(user.userId.toString(), OneSignal.externalId)
    }

    @Test
    fun aWrongCodeIsRefusedAndSignsNobodyIn() = runBlocking {
        server.state().createAccount(phone, "rider@example.com", "Rider", "en")
        val sent = repository.createVerificationCode(prefix, number, true, secret) as RequestSmsResponse
        val right = server.state().lastCodeSentTo(phone)!!
        // Picks a code that is certain to differ from the right one.
        val wrong = if (right == "0000") "1111" else "0000"

        try {
            repository.verifyPhoneCode(wrong, sent.phoneToken!!, secret, secret)
            fail("a wrong code was taken")
        } catch (e: HttpException) {
            // The refusal surfaces as an HttpException with status 400, and no session token is
            // stored.
            assertEquals(400, e.code())
        }
        assertEquals("", storedToken())
        // the right code still works after one wrong try
        val verified = repository.verifyPhoneCode(right, sent.phoneToken!!, secret, secret) as VerifySmsCodeResponse
        assertTrue(repository.loginWithDevice(verified.phoneToken) is LoginResponseSuccess)
    }

    @Test
    fun askingForACodeForAPhoneWithoutAccountFails() = runBlocking {
        try {
            repository.createVerificationCode(prefix, number, true, secret)
            fail("a code was sent for an unknown phone")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
            // The error body names user_not_found, and the outbox stays empty, so no code was
            // sent.
            assertTrue(e.response()!!.errorBody()!!.string().contains("user_not_found"))
        }
        assertTrue(server.state().outbox().isEmpty())
    }

    @Test
    fun aVerifiedPhoneSignsInOnceAndTheLoginErrorIsParsed() = runBlocking {
        server.state().createAccount(phone, "rider@example.com", "Rider", "en")
        val verified = verifiedPhone()
        assertTrue(repository.loginWithDevice(verified) is LoginResponseSuccess)

        // A phone token signs in only once: the second try returns LoginResponseError with
        // clearPhoneTokenSession set.
        val again = repository.loginWithDevice(verified)

        assertTrue(again is LoginResponseError)
        assertTrue((again as LoginResponseError).clearPhoneTokenSession)
    }

    @Test
    fun refreshingTheTokenStoresTheNewOneAndTheOldOneStopsWorking() = runBlocking {
        server.state().createAccount(phone, "rider@example.com", "Rider", "en")
        repository.loginWithDevice(verifiedPhone())
        val old = storedToken()

        // refreshToken returns the new token and stores it; the server no longer maps the old
        // token to an account, while getUserInfo works with the new one.
        val refreshed = repository.refreshToken()

        assertNotEquals(old, refreshed.token)
        assertEquals(refreshed.token, storedToken())
        assertNull(server.state().accountForToken(old))
        assertEquals(phone, repository.getUserInfo().phone)
    }

    @Test
    fun anEndedSessionSignsOutAndGoesHome() = runBlocking {
        val account = server.state().createAccount(phone, "rider@example.com", "Rider", "en")
        repository.loginWithDevice(verifiedPhone())
        // Deleting the account on the server ends the session that the stored token belongs to.
        server.state().deleteAccount(account.id)

        try {
            repository.getUserInfo()
            fail("the user loaded without a session")
        } catch (e: HttpException) {
            // The 401 clears the stored token and sends HomeRouteScreen on the navigation channel,
            // which first waits up to 60 seconds to receive.
            assertEquals(401, e.code())
        }
        assertEquals("", storedToken())
        assertSame(HomeRouteScreen, withTimeout(60_000) { navigation.commands.first() })
        assertFalse(server.state().requestLog().isEmpty())
    }
}
