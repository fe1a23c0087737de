package app.tormevan.subscriptions

import subscription.PurchaseResponse
import subscription.SubscriptionRepository
import tormevan.rider.data.subscription.PurchaseResponseError

/**
 * Reads the body of a refused purchase (a 4xx answer) as the server's [PurchaseResponseError]:
 * what to do next (refresh, open the wallet or the payment methods) and the message to show.
 */
class PurchaseErrorParser(private val repository: SubscriptionRepository) : (String) -> PurchaseResponse {
    override fun invoke(body: String): PurchaseResponse =
        repository.json.adapter(PurchaseResponseError::class.java).fromJson(body)
            ?: PurchaseResponseError()
}
