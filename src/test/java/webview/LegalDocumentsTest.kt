/*
 * Puts the terms and policy links into the server's start settings, saves "lv" as the app
 * language, then runs two WebViewLaunchers that each report an OpenWebView through a callback. The
 * launches complete on rider.scope, not on the test thread, so the test waits with awaitUntil
 * until the list grows after each one. The checks expect each link with the language code appended
 * and the title given to its launcher.
 */
package webview

import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import subscription.SignedInRider
import subscription.awaitUntil

/** The legal documents sheet (legalDocsRoute): the terms and the policy open in the app's web view, in the rider's language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalDocumentsTest {
    private lateinit var rider: SignedInRider

    @Before
    fun setUp() {
        rider = SignedInRider()
        // Both links end in "lang=", so the appended language code becomes the query value.
        AppStartArea.settings(rider.state).values.put("terms_link", rider.server.url() + "legal/terms?lang=")
        AppStartArea.settings(rider.state).values.put("policy_link", rider.server.url() + "legal/policy?lang=")
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun termsAndPolicyOpenTheirLinksWithTheAppLanguage() {
        val settings = AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope }
        val state = RideProgressState(rider.preferences, LocalizationManager(rider.api(AppService::class.java)), rider.navigation, settings)
        // The list is synchronized because the callback adds to it from the launcher's coroutine
        // while the test thread reads its size.
        val opened = java.util.Collections.synchronizedList(mutableListOf<OpenWebView>())
        // the rider chose Latvian in the app
        runBlocking { rider.preferences.saveAppLanguageCode("lv") }

        // The last argument picks the link: false gives terms_link, true gives policy_link, as the
        // expected results show.
        WebViewLauncher(rider.scope, state, { opened.add(it) }, "Terms", false).invoke()
        // Waiting after each launch fixes the order, so opened[0] is the terms and opened[1] the
        // policy.
        awaitUntil("the terms") { opened.size == 1 }
        WebViewLauncher(rider.scope, state, { opened.add(it) }, "Privacy", true).invoke()
        awaitUntil("the policy") { opened.size == 2 }

        val language = "lv"
        assertEquals(OpenWebView(link = rider.server.url() + "legal/terms?lang=" + language, title = "Terms"), opened[0])
        assertEquals(OpenWebView(link = rider.server.url() + "legal/policy?lang=" + language, title = "Privacy"), opened[1])
    }
}
