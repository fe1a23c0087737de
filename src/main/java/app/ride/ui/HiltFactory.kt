package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Hilt's view-model factory for [owner] (HiltViewModels.hiltViewModelFactory), for Kotlin screens. */
@Composable
fun hiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    HiltViewModels.hiltViewModelFactory(owner, currentComposer)
