/*
 * Checks SupportActionHandler against a bare NavHostController that starts on support over home,
 * with only the routes the handler is expected to use. It covers web pages, going back, the area
 * sheet, dialing and chat. Through the handler's second constructor it also checks the rule that
 * drops a too long vehicle report description. Started activities are read from Robolectric's
 * shadow of the application.
 */
package tormevan.app.support

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import supportactions.BackToSupport
import supportactions.CallSupport
import supportactions.OpenChat
import supportactions.OpenWebPage
import supportactions.SelectArea
import tormevan.rider.data.vehicle.VehicleIssuesResponse

/** The support screen's actions on the app's navigation, and the vehicle report's description rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportActionHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var navController: NavHostController
    private lateinit var handler: SupportActionHandler

    @Before
    fun setUp() {
        navController = NavHostController(context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // ComposeNavigator has to be added before the graph is set, or the composable destinations
        // have no navigator to run on.
        navController.graph = navController.createGraph(startDestination = "homeRoute") {
            composable("homeRoute") {}
            composable("supportRoute/{argumentPlaceholder}") {}
            composable("webViewRoute/{argumentPlaceholder}") {}
            composable("supportSelectAreaRoute") {}
        }
        // %7B%7D is an encoded empty JSON object. Support sits over home, so a pop always has
        // somewhere to go.
        navController.navigate("supportRoute/%7B%7D")
        handler = SupportActionHandler(15, navController, context)
    }

    /**
     * This gives the destination's pattern with its placeholder, not the filled route.
     */
    private val route: String? get() = navController.currentDestination?.route

    @Test
    fun aHelpPageOpensInTheWebViewAndBackLeavesSupport() {
        handler.invoke(OpenWebPage("Riding rules", "http://127.0.0.1/help/rules"))

        assertEquals("webViewRoute/{argumentPlaceholder}", route)
        val json = URLDecoder.decode(navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        // The comparison is on the exact text, so the handler must write the link first and the
        // title second.
        assertEquals("""{"link":"http://127.0.0.1/help/rules","title":"Riding rules"}""", json)

        handler.invoke(BackToSupport)
        // BackToSupport leaves support entirely: both the web page and the support entry are gone.
        assertEquals("homeRoute", route)
    }

    @Test
    fun theAreaSheetOpensOnceAndACallGoesToTheDialer() {
        handler.invoke(SelectArea)
        // A second SelectArea must not stack another sheet, so a single pop is enough to return to
        // support.
        handler.invoke(SelectArea)
        assertEquals("supportSelectAreaRoute", route)
        navController.popBackStack()
        assertEquals("supportRoute/{argumentPlaceholder}", route)

        handler.invoke(CallSupport("+37100000001"))
        // nextStartedActivity takes the intent off Robolectric's queue of started activities.
        val call = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+37100000001", call.dataString)
    }

    @Test
    fun withoutAConfiguredChatOpenChatDoesNothing() {
        handler.invoke(OpenChat)

        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        assertEquals("supportRoute/{argumentPlaceholder}", route)
    }

    @Test
    fun aDescriptionLongerThanAllowedIsDropped() {
        val events = mutableListOf<Any?>()
        val issues = VehicleIssuesResponse(emptyList(), 5)
        // With 5 given to the issues response, "flat" (4 characters) is expected to pass and "flat
        // tyre" (9 characters) to be dropped.
        val input = SupportActionHandler(0, issues, { event: Any? -> events.add(event) })

        input.invoke("flat")
        input.invoke("flat tyre")

        // The list is compared exactly, so the dropped input produced no other event either.
        assertEquals(listOf(DescriptionChanged("flat")), events)
        assertFalse(events.contains(DescriptionChanged("flat tyre")))
    }
}
