/*
 * Runs ScrollDeltaFlow with the given offset inside a scroll on the state's scrollable state at
 * user-input priority.
 */
package ui.scroll

import androidx.compose.foundation.MutatePriority

class UserFlingCoroutine(
    val state: ScrollState,
    val offset: Long,
) {
    suspend fun run(){
        state.scrollableState.scroll(MutatePriority.UserInput) {
            ScrollDeltaFlow(state, offset).run()
        }
    }
}
