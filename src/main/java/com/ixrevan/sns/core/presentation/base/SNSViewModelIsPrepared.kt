/*
 * Reports whether the given internal state is marked prepared; the receiver view model is not
 * read.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.presentation.base.SNSViewModel.SNSViewModelInternalState

internal fun SNSViewModel<*>.isViewModelPrepared(
    state: SNSViewModelInternalState,
): Boolean = state.isPrepared
