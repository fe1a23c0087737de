package app.carlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tormevan.rider.data.rent.RentVehicleModel

/**
 * Loads the details of each model the rider picks (the selection in [CarListViewModel.result]):
 * the details go back to the rental map, a "RESET" failure leaves the car list with its dialog,
 * any other failure is shown as an error. A newer pick replaces a load still running.
 */
internal fun CarListViewModel.observeSelection(): Job = viewModelScope.launch {
    result.collectLatest { (modelId, locationId) ->
        if (modelId == null) return@collectLatest
        try {
            modelDetailsHandler(carListLoad(modelId, locationId), locationId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!resetErrorHandler(e)) logger.showError(null, e.message)
        }
    }
}

/** The rider picks [model]: its details load after a short wait (a second pick replaces it). */
fun CarListViewModel.pick(model: RentVehicleModel) {
    ModelLocationCallback { modelId, locationId ->
        if (modelId != null) viewModelScope.launch { delayedPost(modelId, locationId) }
    }(model)
}
