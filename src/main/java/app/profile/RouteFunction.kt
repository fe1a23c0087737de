/*
 * Supplies small reusable functions for navigation transitions, a text callback and state updates,
 * each selected by kind. Every call casts its argument to the type its kind expects, so passing
 * the wrong type throws a ClassCastException instead of returning null. The companion holds
 * instances created once with the class, and callers reuse them instead of allocating new ones.
 */
package app.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery

// Kinds 0-3 are navigation transitions, 4 is a no-op text change, 5-9 update the dialog state, 11-13
// the profile form's saving.
class RouteFunction(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).slideIntoContainer(SlideDirection.Up)
            1 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // The exit slides toward the start only when the target is the web view route. For
                // any other target, null is returned and the transition choice is left to the
                // caller.
                if (scope.targetState.destination.matchesQuery("webViewRoute/{argumentPlaceholder}")) {
                    scope.slideOutOfContainer(SlideDirection.Start)
                } else {
                    null
                }
            }
            2 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // This mirrors kind 1 for returning. It checks initialState, the screen being
                // left, so coming back from the web view slides in from the end.
                if (scope.initialState.destination.matchesQuery("webViewRoute/{argumentPlaceholder}")) {
                    scope.slideIntoContainer(SlideDirection.End)
                } else {
                    null
                }
            }
            3 -> (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).slideOutOfContainer(SlideDirection.Down)
            // Discards the text and returns Unit. It serves as an onValueChange that ignores every
            // edit.
            4 -> {
                val s = p1 as String
                Unit
            }
            // Opening the delete dialog also clears the confirmation flag, so a confirmation left
            // over from an earlier opening is not shown at once.
            5 -> (p1 as UiState).copy(
                showDeleteAccountDialog = true,
                showDeleteAccountConfirmation = false
            )
            6 -> (p1 as UiState).copy(
                showDeleteAccountConfirmation = true
            )
            7 -> (p1 as UiState).copy(
                showLogoutDialog = true
            )
            // Closes both the delete-card and logout dialogs. Kind 9 and any unlisted kind, such
            // as 10, fall to the last branch and close only the logout dialog.
            8 -> (p1 as UiState).copy(
                showDeleteCardDialog = false,
                showLogoutDialog = false
            )
            // Saved: nothing left to save until the rider edits again.
            11 -> (p1 as ProfileViewState).copy(saveButtonLoading = false, isSaveButtonEnabled = false)
            // Raises only the loading flag and leaves isSaveButtonEnabled as it was.
            12 -> (p1 as ProfileViewState).copy(saveButtonLoading = true)
            // Saving failed: the same values can be saved again.
            13 -> (p1 as ProfileViewState).copy(saveButtonLoading = false)
            else -> (p1 as UiState).copy(
                showLogoutDialog = false
            )
        }
    }

    companion object {
        val Instance0 = RouteFunction(0)
        val Instance1 = RouteFunction(1)
        val Instance2 = RouteFunction(2)
        val Instance3 = RouteFunction(3)
        val Instance4 = RouteFunction(4)
        val Instance5 = RouteFunction(5)
        val Instance6 = RouteFunction(6)
        val Instance7 = RouteFunction(7)
        val Instance8 = RouteFunction(8)
        val Instance9 = RouteFunction(9)

        /** Saving failed (LoadErrorBlock, the save's failure step): the same as [SAVE_FAILED]. */
        @JvmField
        val AFTER_LOAD_ERROR = RouteFunction(13)

        @JvmField
        val AFTER_UPDATE = RouteFunction(11)

        @JvmField
        val SAVE_STARTED = RouteFunction(12)

        @JvmField
        val SAVE_FAILED = RouteFunction(13)
    }
}
