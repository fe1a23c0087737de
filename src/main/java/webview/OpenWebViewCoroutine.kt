/*
 * Follows the same steps as OpenTermsCoroutine but uses termsLink. It waits for the first non-null
 * settings, reads the preferences once, appends the language code and passes an OpenWebView to
 * nav.
 */
package webview

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.rider.data.app.RiderSettings

internal class OpenWebViewCoroutine(
    val state: RideProgressState,
    val nav: (OpenWebView) -> Unit,
    val title: String,
) {
    suspend operator fun invoke() {
        // Throws ClassCastException if the first non-null settings are of another type.
        val settings = state.settingsRepository.settings().filterNotNull().first() as RiderSettings
        val prefs = state.preferencesRepository.getPreferences().first()

        val link = settings.termsLink + prefs.appLanguageCode

        nav(
            OpenWebView(
                link = link,
                title = title,
            )
        )
    }
}
