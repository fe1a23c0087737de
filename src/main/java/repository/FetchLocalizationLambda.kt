package repository

import app.init.LocalizationManager
import tormevan.core.data.app.LocalizationResponse

/**
 * The localization request of [manager]: the texts of [language] changed since [timestamp], or
 * all of them when there is no timestamp (the server reads an empty date as "never updated").
 * The last argument is the caller's continuation slot and is not used.
 */
class FetchLocalizationLambda(
    private val manager: LocalizationManager,
    private val language: String,
    private val timestamp: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> LocalizationResponse {

    override suspend fun invoke(): LocalizationResponse =
        manager.api.updateLocalization(language, timestamp ?: "")
}
