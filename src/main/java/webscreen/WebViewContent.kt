package webscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import app.navigation3.LocalNavController
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.webview.WebViewArgs

/**
 * A web page inside the app (webViewRoute): help pages of the support screen, legal documents,
 * links of the server's messages. The page's title and link arrive as the route's argument
 * (URL-encoded JSON of [WebViewArgs]).
 */
object WebViewContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        WebViewScreen(webViewArgs(entry.arguments?.getString("argumentPlaceholder")), onBack = { navController.popBackStack() })
    }

    /** The arguments of the route, decoded. */
    fun webViewArgs(argument: String?): WebViewArgs {
        val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
        return Moshi.Builder().build().adapter(WebViewArgs::class.java).fromJson(json)!!
    }
}

/** The title with the way back, and the page. */
@Composable
fun WebViewScreen(args: WebViewArgs, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = onBack) { Text("‹") }
        Text(args.title, Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold)
        AndroidView(
            factory = { context -> pageView(context, args.link) },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun pageView(context: android.content.Context, link: String): WebView =
    WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = MessengerLinkClient()
        loadUrl(link)
    }

/**
 * Loads links inside the web view, except messenger links (tg:, whatsapp:, viber:), which go to the
 * app that handles them; with no such app the web view still does not try to load them.
 */
class MessengerLinkClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (!url.startsWith("tg:") && !url.startsWith("whatsapp:") && !url.startsWith("viber:")) {
            return false
        }
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // no app for the scheme
        }
        return true
    }
}
