package app.ui.compose2

/**
 * [TextSource] holding a fixed text.
 */
data class ListItemImpl(
    override val text: String
) : TextSource
