package historystate

import app.functional.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The texts of the ride history list that shows no rides yet, in the rider's language.
 */
data class RideHistoryUiState(
    val emptyTitle: String,
    val emptySubtitle: String,
    val emptyButtonText: String,
) {
    companion object {
        /** The texts under their localization keys (a key the server does not send reads as itself). */
        @JvmStatic
        fun of(strings: StringProvider) = RideHistoryUiState(
            emptyTitle = strings["history.placeholder.title"],
            emptySubtitle = strings["history.placeholder.subtitle"],
            emptyButtonText = strings["history.placeholder.button"],
        )

        /** The texts, kept up to date with the rider's language while [scope] lives. */
        @JvmStatic
        fun from(strings: StateFlow<StringProvider>, scope: CoroutineScope): StateFlow<RideHistoryUiState> =
            strings.map { of(it) }.stateIn(scope, SharingStarted.Eagerly, of(strings.value))
    }
}
