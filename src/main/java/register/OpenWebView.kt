/*
 * Pairs a link with a title as one immutable data-class value.
 */
package register

data class OpenWebView(
    val link: String,
    val title: String
)
