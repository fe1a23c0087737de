/*
 * Suspending callable that sends the stored query string in a CorporateAccountsBody to the
 * corporate-accounts list endpoint and returns its response.
 */
package app.payment2

import tormevan.rider.data.payment.CorporateAccountsBody
import tormevan.rider.data.payment.CorporateAccountsResponse

class ListCorporateAccountsCall(
    private val repository: PaymentRepository,
    private val query: String
) : suspend () -> CorporateAccountsResponse {
    override suspend operator fun invoke(): CorporateAccountsResponse {
        return repository.api.listCorporateAccounts(CorporateAccountsBody(query))
    }
}
