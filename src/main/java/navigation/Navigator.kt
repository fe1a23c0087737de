package navigation

import android.net.Uri
import config.AppConfig
import localization.Translations
import register.OpenWebView
import tormevan.rider.data.app.RiderSettings

/** The registration's navigation callback: it opens the web pages it is given ([OpenWebView]). */
typealias Navigator = (Any?) -> Any

/** Opens the terms of use (the settings' terms link, in the app's language when it is known). */
fun Navigator.openTerms(settings: RiderSettings, config: AppConfig?, translations: Translations) {
    invoke(OpenWebView(withLanguage(settings.termsLink ?: "", config), translations.get("terms.title")))
}

/** Opens the privacy policy (the settings' policy link, in the app's language when it is known). */
fun Navigator.openPrivacyPolicy(settings: RiderSettings, config: AppConfig?, translations: Translations) {
    invoke(OpenWebView(withLanguage(settings.policyLink ?: "", config), translations.get("policy.title")))
}

/** [link] with the language as its "lang" query parameter; an empty link or no language stays as it is. */
internal fun withLanguage(link: String, config: AppConfig?): String =
    if (link.isEmpty() || config == null) link
    else Uri.parse(link).buildUpon().appendQueryParameter("lang", config.languageCode).build().toString()
