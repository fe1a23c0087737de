/*
 * A reducer for state updates: returns a copy of the internal state with hideLogo set to false and
 * every other field kept.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.presentation.base.SNSViewModel.SNSViewModelInternalState

internal object SNSViewModelDefaultLogoState : (SNSViewModelInternalState) -> SNSViewModelInternalState {
    override fun invoke(state: SNSViewModelInternalState): SNSViewModelInternalState {
        return state.copy(hideLogo = false)
    }
}
