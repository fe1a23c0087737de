package composelambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation.NavBackStackEntry

/** A destination whose content is one screen, shown full size or as a bottom sheet. */
interface ScreenEntry {
    @Composable
    fun Content(entry: NavBackStackEntry)
}

/** A destination whose content is a dialog. */
interface DialogEntry {
    @Composable
    fun Content(entry: NavBackStackEntry)
}

/**
 * The content lambda that a graph registers for [block]: the screen is composed in a group of its
 * own, keyed by [key], so that the graph can rebuild its destinations without the screens' state
 * mixing. [tracked] is false when the same block instance is always used; then the group keeps
 * its key alone, otherwise the block instance is part of the key too.
 */
fun <S> TrackedLambda(block: ScreenEntry, tracked: Boolean, key: Int): @Composable S.(NavBackStackEntry) -> Unit =
    { entry -> key(key, if (tracked) block else null) { block.Content(entry) } }

/** [TrackedLambda] for a dialog destination. */
fun TrackedLambda(block: DialogEntry, tracked: Boolean, key: Int): @Composable (NavBackStackEntry) -> Unit =
    { entry -> key(key, if (tracked) block else null) { block.Content(entry) } }
