/*
 * Opens the terms page for linkIndex 0 and the privacy-policy page otherwise. The settings URL, or
 * an empty string when none is set, gets the locale's language code through UrlUtils.withLanguage
 * and is sent with a translated title to onNavigate.
 */
package register

import locale.LocaleConfig
import tormevan.rider.data.app.RiderSettings
import translations.Translations
import urls.UrlUtils
import web.WebPageOpener

class LegalLinkClick(
    onNavigate: WebPageOpener,
    val settings: RiderSettings,
    val formState: LocaleConfig,
    val stringResources: Translations,
    val linkIndex: Int,
) : kotlin.jvm.internal.l<Any?>(0), ig.a_2<Any?> {
    val onNavigate: Function1<Any?, Any?> = onNavigate

    override fun invoke(): Any? {
        return when (linkIndex) {
            0 -> {
                val a = settings.termsUrl ?: ""
                val b = UrlUtils.withLanguage(a, formState.languageCode)
                onNavigate.invoke(WebPageArgs(b, stringResources.get("terms.title")))
                Uf.w_2.a
            }

            else -> {
                // Every index other than 0, negatives included, selects the privacy policy.
                val a = settings.privacyPolicyUrl ?: ""
                val b = UrlUtils.withLanguage(a, formState.languageCode)
                onNavigate.invoke(WebPageArgs(b, stringResources.get("policy.title")))
                Uf.w_2.a
            }
        }
    }
}
