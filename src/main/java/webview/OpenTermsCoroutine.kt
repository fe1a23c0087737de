/*
 * Builds a legal document link from the first non-null rider settings and the current preferences,
 * then hands it with the title to nav as an OpenWebView request.
 */
package webview

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.rider.data.app.RiderSettings

internal class OpenTermsCoroutine(
    val state: RideProgressState,
    val nav: (OpenWebView) -> Unit,
    val title: String,
) {
    suspend operator fun invoke() {
        // Suspends until non-null settings arrive; the cast throws if they are not RiderSettings.
        val settings = state.settingsRepository.settings().filterNotNull().first() as RiderSettings
        val prefs = state.preferencesRepository.getPreferences().first()

        // Plain concatenation with no separator: a link ending in lang= plus code de gives
        // lang=de.
        val link = settings.policyLink + prefs.appLanguageCode

        nav(
            OpenWebView(
                link = link,
                title = title,
            )
        )
    }
}
