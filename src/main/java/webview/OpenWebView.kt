/*
 * Navigation request carrying the web page link and the title shown with it.
 */
package webview

data class OpenWebView(
    val link: String,
    val title: String,
)
