/*
 * Lets the lifecycle framework create SNSApplicantStatusViewModel with dependencies taken from a
 * ServiceLocator, while the saved-state owner and arguments go to the base factory.
 */
package com.ixrevan.sns.presentation.screen.verification

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.SendAgreementUseCase

internal class StatusViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    arguments: Bundle?
) : AbstractSavedStateViewModelFactory(owner, arguments) {

    /**
     * Returns the same view model type for any requested key or class. Each call builds a fresh
     * SendAgreementUseCase, while the repositories come straight from the locator.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val commonRepository: CommonRepository = serviceLocator.commonRepository
        val dataRepository: DataRepository = serviceLocator.dataRepository
        val sendAgreementUseCase = SendAgreementUseCase(serviceLocator)
        val extensionsRepository = serviceLocator.extensionsRepository
        // Arguments are passed in the view model constructor's parameter order.
        return SNSApplicantStatusViewModel(
            commonRepository,
            sendAgreementUseCase,
            dataRepository,
            extensionsRepository
        ) as T
    }
}
