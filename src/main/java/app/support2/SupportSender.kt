package app.support2

import app.destination.SupportScreenBodyLambda
import tormevan.rider.data.support.SupportScreenResponse

/**
 * The body is built only when the call runs, and then the call suspends until the API responds.
 */
internal suspend fun SupportSender(supportClient: SupportClient, bodyProvider: SupportScreenBodyLambda): SupportScreenResponse {
    return supportClient.api.submitSupportMessage(bodyProvider())
}
