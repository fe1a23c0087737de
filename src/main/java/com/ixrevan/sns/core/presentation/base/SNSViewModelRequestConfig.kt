/*
 * Suspending shortcut that fetches the config through the view model's data repository.
 */
package com.ixrevan.sns.core.presentation.base

internal suspend fun SNSViewModel<*>.requestConfig() = dataRepository.getConfig()
