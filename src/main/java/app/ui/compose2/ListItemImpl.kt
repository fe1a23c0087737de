package app.ui.compose2

/**
 * [TextSource] holding a fixed text.
 */
data class ListItemImpl(
    private val text: String
) : TextSource {
    override fun getText(): String = text
}
