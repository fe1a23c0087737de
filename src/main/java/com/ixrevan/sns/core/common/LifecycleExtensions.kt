/*
 * Extension helpers that start flow collection in a lifecycle owner's scope or a given coroutine
 * scope, and replace a MutableStateFlow's value with one computed from its current value. The
 * lifecycle variants restart collection each time the owner reaches STARTED and cancel it when it
 * falls below.
 */
package com.ixrevan.sns.core.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner's lifecycle is at least STARTED.
 */
internal fun <T> Flow<T>.collectEvents(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, cancelling this block below
        // STARTED and relaunching it on return.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { block(it) }
        }
    }
}

/**
 * Collects the latest values of the flow while the owner's lifecycle is at least STARTED.
 */
internal fun <T> Flow<T>.collectState(owner: LifecycleOwner, block: suspend (T) -> Unit): Job = owner.lifecycleScope.launch {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels a still-running block when a newer value arrives.
        collectLatest(block)
    }
}

internal fun <T> Flow<T>.collectIn(scope: CoroutineScope, block: (suspend (value: T) -> Unit)? = null) {
    scope.launch {
        // With no block, collect() still runs the flow for its side effects.
        if (block == null) collect() else collect(block)
    }
}

internal fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, block: suspend (value: T) -> Unit) {
    scope.launch {
        collectLatest(block)
    }
}

internal fun <T> MutableStateFlow<T>.updateState(update: (T) -> T) {
    value = update(value)
}

internal fun <T> MutableStateFlow<T>.updateStateIn(scope: CoroutineScope, block: suspend (value: T) -> T) {
    scope.launch {
        // The value passed in is read when the coroutine starts; the result overwrites whatever
        // value holds once block returns.
        value = block(value)
    }
}
