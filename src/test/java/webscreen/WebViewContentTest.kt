/*
 * Builds WebViewArgs from a URL-encoded JSON argument, the form a route carries, renders
 * WebViewScreen, and checks the shown title, the URL loaded in the WebView, the client set on it
 * and the back callback.
 */
package webscreen

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.webview.WebViewArgs

/** A help page in the app's web view, opened from the route's argument. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewContentTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Searches the view tree depth-first and returns the first WebView, or null when there is
     * none; the WebView sits inside the Compose host, so no text node finds it.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theRoutesPageIsLoadedUnderItsTitleAndBackLeaves() {
        // The JSON is URL-encoded with UTF-8 before webViewArgs gets it, so webViewArgs has to
        // decode it before it can read the link and the title.
        val argument = URLEncoder.encode("""{"link":"http://127.0.0.1:8080/help/faq","title":"Questions and answers"}""", "utf-8")
        val args = WebViewContent.webViewArgs(argument)
        var back = false

        compose.setContent { WebViewScreen(args, onBack = { back = true }) }

        compose.onNodeWithText("Questions and answers").assertExists()
        val view = find(compose.activity.window.decorView)
        // Robolectric's WebView shadow keeps the last URL passed to loadUrl.
        assertEquals("http://127.0.0.1:8080/help/faq", shadowOf(view).lastLoadedUrl)
        assertTrue(view!!.webViewClient is MessengerLinkClient)
        // The "‹" text is the back control, and clicking it must call onBack.
        compose.onNodeWithText("‹").performClick()
        assertTrue(back)
    }
}
