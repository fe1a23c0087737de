package app.payment2

import tormevan.rider.data.payment.SaveCorporateAccountBody
import tormevan.rider.data.payment.SaveCorporateAccountResponse

/**
 * A null accountId is passed through; metadata may hold null values, sent as empty fields.
 */
class SaveCorporateAccountCall(
    private val repository: PaymentRepository,
    private val accountId: Int?,
    private val metadata: Map<String, String?>,
    private val name: String,
    private val email: String
) : suspend () -> SaveCorporateAccountResponse {
    /**
     * Body fields keep the order id, metadata, name, email.
     */
    override suspend operator fun invoke(): SaveCorporateAccountResponse {
        return repository.api.saveCorporateAccount(SaveCorporateAccountBody(accountId, metadata.mapValues { it.value.orEmpty() }, name, email))
    }
}
