/*
 * Sends a support message through the client's API and returns the server's reply.
 */
package app.support2

import support.SupportClient
import tormevan.rider.data.support.SupportScreenBody
import tormevan.rider.data.support.SupportScreenResponse

/**
 * The body is built first, so a failure in the provider means no request is sent. Errors from the
 * call propagate to the caller.
 */
internal suspend fun SupportSender(supportClient: SupportClient, bodyProvider: suspend () -> SupportScreenBody): SupportScreenResponse {
    return supportClient.api.submitSupportMessage(bodyProvider())
}
