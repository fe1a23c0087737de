package app.navigation3

/**
 * A value handed back to an earlier screen: it is written under [key] into the saved state of the
 * back stack entry of [route], or, when [route] is null, of the entry that is on top once the
 * command that carries it has run.
 */
class NavigationResultItem(
    val key: String,
    val route: String?,
    val result: Any?,
)

/** The name some callers use for [NavigationResultItem]. */
typealias NavigationResult = NavigationResultItem
