/*
 * Suspending callable that keeps a repository and an account id. Each invoke wraps the id in a
 * DeleteCorporateAccountBody and returns the API's response unchanged.
 */
package app.payment2

import tormevan.rider.data.payment.DeleteCorporateAccountBody
import tormevan.rider.data.payment.DeleteCorporateAccountResponse

class DeleteCorporateAccountCall(
    private val repository: PaymentRepository,
    private val accountId: Int
) : suspend () -> DeleteCorporateAccountResponse {
    override suspend operator fun invoke(): DeleteCorporateAccountResponse {
        return repository.api.deleteCorporateAccount(DeleteCorporateAccountBody(accountId))
    }
}
