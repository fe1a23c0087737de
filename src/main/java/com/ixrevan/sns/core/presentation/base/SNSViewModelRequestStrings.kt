/*
 * Suspending shortcut that loads strings through the view model's data repository.
 */
package com.ixrevan.sns.core.presentation.base

internal suspend fun SNSViewModel<*>.requestStrings() = dataRepository.getStrings()
