/*
 * Handles exceptions thrown during a view model's preparation. It logs the failure at debug level,
 * then puts the view model into a usable state before passing the error on. It registers under the
 * CoroutineExceptionHandler key, so it takes effect only when it is installed in a coroutine
 * context.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.log.Log2
import com.ixrevan.log.LogTagProvider
import com.ixrevan.sns.core.common.updateState
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.DebugLogger

internal class SNSViewModelPrepareErrorHandler(private val model: SNSViewModel<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DebugLogger.d(Log2, LogTagProvider.tag(model), "Prepare error: $exception")

        // If string loading failed, an empty dynamic data state is stored so that later reads find
        // an object.
        if (model._strings == null) {
            model._strings = DataRepository.DynamicDataState()
        }
        // Sets isPrepared to true despite the failure, so isViewModelPrepared then reports true.
        model._viewModelInternalState.updateState(SNSViewModelPrepareErrorState)

        // Runs last, so the error is raised after the strings and the prepared flag are already in
        // place.
        model.throwError(exception, model.documentType)
    }
}
