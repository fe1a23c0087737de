/*
 * Suspending shortcut that fetches feature flags through the view model's data repository.
 */
package com.ixrevan.sns.core.presentation.base

internal suspend fun SNSViewModel<*>.requestFeatureFlags() = dataRepository.getFeatureFlags()
