/*
 * Suspending callable that posts a CorporateAccountBody built from the stored account id and
 * returns the API response. A null id is passed through as is.
 */
package app.payment2

import tormevan.rider.data.payment.CorporateAccountBody
import tormevan.rider.data.payment.CorporateAccountResponse

class GetCorporateAccountCall(
    private val repository: PaymentRepository,
    private val accountId: Int?
) : suspend () -> CorporateAccountResponse {
    override suspend operator fun invoke(): CorporateAccountResponse {
        return repository.api.getCorporateAccount(CorporateAccountBody(accountId))
    }
}
