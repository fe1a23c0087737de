@file:OptIn(SavedStateHandleSaveableApi::class)

package app.ride.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable as savedState

/**
 * A view model property kept in the [SavedStateHandle] (it outlives process death) as Compose
 * snapshot state: `var x by handle.saveable { mutableIntStateOf(-1) }`; [init] gives the first value.
 */
fun <T> SavedStateHandle.saveable(init: () -> MutableState<T>) = savedState(init = init)
