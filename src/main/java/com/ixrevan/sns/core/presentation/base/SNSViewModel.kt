package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.common.SnsErrorMapper
import com.ixrevan.sns.core.common.updateState
import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the kit's view models. [prepare] waits for the session, loads the texts, the config and
 * the feature flags, then marks the model prepared; a failure on the way is reported as an error
 * and still ends the preparation. The screen state is changed only through reducers.
 */
abstract class SNSViewModel<T : SNSViewModel.SNSViewModelState>(
    val commonRepository: CommonRepository,
    val dataRepository: DataRepository,
    initialState: T,
) : ViewModel() {

    /** A state of a screen. */
    interface SNSViewModelState

    /** A one-time event for the screen. */
    interface SNSViewModelEvent

    object ShowSupportEvent : SNSViewModelEvent

    /** An error to show; [isFatal] ends the flow. */
    class ErrorEvent(val error: SNSError, val isFatal: Boolean) : SNSViewModelEvent

    data class SNSViewModelInternalState(
        val isPrepared: Boolean = false,
        val hideLogo: Boolean = false,
    )

    internal val _viewModelInternalState = MutableStateFlow(SNSViewModelInternalState())

    val viewModelInternalState: StateFlow<SNSViewModelInternalState> = _viewModelInternalState

    /** Texts of the session; null until loaded. */
    internal var _strings: DataRepository.DynamicDataState? = null

    val strings: DataRepository.DynamicDataState
        get() = _strings ?: DataRepository.DynamicDataState()

    /** The document type the screen is about, reported with its errors. */
    open val documentType: String? = null

    private val mutableViewState = MutableStateFlow(initialState)

    val viewState: StateFlow<T> = mutableViewState

    private val events = Channel<SNSViewModelEvent>(Channel.UNLIMITED)

    val eventFlow: Flow<SNSViewModelEvent> = events.receiveAsFlow()

    val isPrepared: Boolean
        get() = isViewModelPrepared(_viewModelInternalState.value)

    fun prepare() {
        viewModelScope.launch(SNSViewModelPrepareErrorHandler(this)) {
            awaitSdkState(this@SNSViewModel)
            _strings = requestStrings()
            requestConfig()
            requestFeatureFlags()
            onPrepare()
            _viewModelInternalState.updateState(SNSViewModelPreparedState)
            notifyPrepared()
        }
    }

    /** Work of the subclass that belongs to the preparation, run before it is marked done. */
    protected open suspend fun onPrepare() {}

    /** Called once the preparation succeeded. */
    internal open fun onPrepared() {}

    fun hideLogo(hide: Boolean) {
        _viewModelInternalState.updateState(SNSViewModelHideLogoState(hide))
    }

    fun showDefaultLogo() {
        _viewModelInternalState.updateState(SNSViewModelDefaultLogoState)
    }

    fun sendEvent(event: SNSViewModelEvent) {
        events.trySend(event)
    }

    /** Reports a failure that ends the flow, with [payload] telling where it happened. */
    fun throwError(exception: Throwable, payload: String?) {
        viewModelScope.logThrowable(exception)
        SnsErrorMapper.toSnsError(exception, payload)?.let { sendEvent(ErrorEvent(it, isFatal = true)) }
    }

    /** Reports a failure the screen recovers from. */
    fun onError(exception: Throwable) {
        SnsErrorMapper.toSnsError(exception, documentType)?.let { sendEvent(ErrorEvent(it, isFatal = false)) }
    }

    fun currentState(): T = mutableViewState.value

    /** Replaces the screen state by what [reducer] makes of the current one. */
    protected fun updateState(reducer: suspend (T) -> T) {
        viewModelScope.launch {
            mutableViewState.value = reducer(mutableViewState.value)
        }
    }
}
