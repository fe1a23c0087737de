package app.webview2

internal data class UrlModel(
    /**
     * The URL.
     */
    val url: String,

    /**
     * Additional HTTP headers for the URL.
     */
    val additionalHttpHeaders: Map<String, String>
) : MultimapOwner() {
    /**
     * Overridden so the printed name is Url rather than UrlModel.
     */
    override fun toString(): String = "Url(url=$url, additionalHttpHeaders=$additionalHttpHeaders)"
}
