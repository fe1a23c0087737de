/*
 * Creates the starting state for the chosen card: EmptyPaymentMethod, with a never-equal policy so
 * that every assignment counts as a change, even one of an equal value.
 */
package app.corporate.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import tormevan.rider.data.payment.CorporatePaymentMethod

object DefaultPaymentMethodProvider : () -> MutableState<CorporatePaymentMethod> {
        override fun invoke() = mutableStateOf(
        CorporateAccountViewModel.EmptyPaymentMethod,
        neverEqualPolicy()
        )
        }
