/*
 * Handles a tap on a terms link by dispatching on the link key. The gtc and pp keys open HTML or a
 * URL, support raises the support event, and any other key is passed on as the URL itself. Any
 * Exception thrown while doing this is caught and logged twice, with a tag from the given scope.
 * One log goes through the KIBANA logger type and one through the default log.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.Log2
import com.ixrevan.log.LoggerType
import com.ixrevan.log.getLogTag
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope

internal class TermsLinkClickHandler(
    private val link: String,
    private val viewModel: SNSApplicantStatusViewModel,
) {

    suspend fun runTermsLinkClick(scope: CoroutineScope) {
        try {
            when (link) {
                "gtc" -> {
                    val html = viewModel.localized("sns_tos_GTC_html").orEmpty()
                    val url = viewModel.localized("sns_tos_GTC_url").orEmpty()
                    // For gtc, inline HTML is preferred over the URL. If both localized strings
                    // are empty, the tap does nothing.
                    if (html.isNotEmpty()) {
                        viewModel.sendEvent(SNSApplicantStatusViewModel.OpenUrlEvent(html))
                    } else if (url.isNotEmpty()) {
                        viewModel.onLinkClicked(url)
                    }
                }
                "pp" -> {
                    val terms = viewModel.repository.entries()?.firstOrNull()?.terms()
                    // The localized strings are used only when the first repository entry's terms
                    // value is null. An empty string from terms is kept.
                    val html = terms?.privacyPolicyHtml() ?: viewModel.localized("sns_tos_PP_html").orEmpty()
                    val url = terms?.privacyPolicyUrl() ?: viewModel.localized("sns_tos_PP_url").orEmpty()
                    val targetLink = url.takeIf { it.isNotEmpty() }
                    // For pp, the URL is preferred over HTML, the reverse of the gtc order.
                    if (!targetLink.isNullOrEmpty()) {
                        viewModel.onLinkClicked(targetLink)
                    } else if (html.isNotEmpty()) {
                        viewModel.sendEvent(SNSApplicantStatusViewModel.OpenUrlEvent(html))
                    }
                }
                "support" -> {
                    viewModel.sendEvent(SNSViewModel.ShowSupportEvent)
                }
                else -> {
                    viewModel.onLinkClicked(link)
                }
            }
        } catch (e: Exception) {
            Log2.withTypes(LoggerType.KIBANA).e(getLogTag(scope), "An error when a user clicks on terms links...", e)
            Log2.e(getLogTag(scope), "An error when a user clicks on terms links...", e)
        }
    }
}
