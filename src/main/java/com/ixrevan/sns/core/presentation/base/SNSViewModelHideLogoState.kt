/*
 * A reducer built with a chosen flag: applying it copies the internal state with hideLogo replaced
 * by that flag and everything else kept.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.presentation.base.SNSViewModel.SNSViewModelInternalState

internal class SNSViewModelHideLogoState(val hideLogo: Boolean) : (SNSViewModelInternalState) -> SNSViewModelInternalState {
    override fun invoke(state: SNSViewModelInternalState): SNSViewModelInternalState {
        return state.copy(hideLogo = hideLogo)
    }
}
