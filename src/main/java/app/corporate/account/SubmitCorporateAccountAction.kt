/*
 * Sends the form to the server by passing the account id (possibly null), inputValues and the
 * card's id and title to SaveCorporateAccountCall. It then suspends until dataState emits its
 * first value, which it returns.
 */
package app.corporate.account

import kotlinx.coroutines.flow.first
import tormevan.rider.data.payment.CorporatePaymentMethod
import app.payment2.SaveCorporateAccountCall
import app.payment2.FlushEventsCall
import app.cache3.CacheBuilder

class SubmitCorporateAccountAction(private val viewModel: CorporateAccountViewModel, private val method: CorporatePaymentMethod) {
        suspend operator fun invoke() = CacheBuilder(
        SaveCorporateAccountCall(viewModel.profileRepository, viewModel.args.corporateAccountId, viewModel.inputValues, method.id, method.title),
        viewModel.profileRepository.dispatcher,
        fallback = FlushEventsCall(viewModel.profileRepository)
        ).dataState.first()
        }
