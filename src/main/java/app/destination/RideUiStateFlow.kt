/*
 * ViewModel for the support screen: it decodes SupportArgs from a URL-encoded JSON saved-state
 * entry and loads the screen through supportClient, with each request body built by
 * SupportScreenBodyLambda. areas prefers the area chosen here and falls back to the response's
 * selectedAreaId. sendFeedback records a newly chosen area in sessionState and in the preference
 * slot for the flow type, then refreshes the fetch so the next body carries it.
 */
package app.destination

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import java.net.URLDecoder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.cache3.Fetcher

import app.location.LocationRepository

import com.onesignal.OneSignal

import app.preferences.PreferencesStore

import app.rider.session.UserRepository

import app.init.RideFlowType

import tormevan.rider.feature.support.SupportArgs

import support.SupportClient

import tormevan.rider.data.support.SupportScreenResponse

class RideUiStateFlow(
    savedStateHandle: SavedStateHandle,
    supportClient: SupportClient,
    val repository: UserRepository,
    val sessionStore: LocationRepository,
    val tokenSource: PreferencesStore
) : ViewModel() {

    /**
     * A missing entry throws at construction; a JSON null literal makes the !! throw.
     */
    val args = with(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")) {
        Moshi.Builder().build().adapter(SupportArgs::class.java).fromJson(URLDecoder.decode(this, "utf-8"))!!
    }

    /**
     * This is null when args.controlFlow matches no RideFlowType. sendFeedback then stores no area id,
     * and the body has no fallback.
     */
    val supportType = RideFlowType.all.find { it.flow == args.controlFlow }

    /**
     * Starts from args.subAccountId; null means no area is chosen yet, and the body then falls
     * back to the saved preference.
     */
    val sessionState = MutableStateFlow(args.subAccountId)

    val stateFlow = sessionState.asStateFlow()

    /**
     * Created after args, supportType and stateFlow, the fields the body lambda reads.
     */
    val sessionFlow: Fetcher<SupportScreenResponse> = supportClient.supportFlow(SupportScreenBodyLambda(this))

    /** The support screen's answer (entries and areas); null until it loads. */
    val items: StateFlow<SupportScreenResponse?> =
        sessionFlow.flow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The area shown: the one chosen here, else the one the server answered with. */
    val areas: StateFlow<Int?> =
        combine(stateFlow, items) { chosen, response -> chosen ?: response?.selectedAreaId }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Tags the user with the support screen for in-app messages on each construction.
     */
    init {
        OneSignal.InAppMessages.addTrigger("screen", "support")
    }

    suspend fun sendFeedback(subAccountId: Int) {
        sessionState.value = subAccountId
        when(supportType) {
            RideFlowType.SHARING -> tokenSource.setSharingFlowAreaId(subAccountId)
            RideFlowType.TAXI -> tokenSource.setTaxiFlowAreaId(subAccountId)
            RideFlowType.RENTAL -> tokenSource.setRentalFlowAreaId(subAccountId)
            else -> Unit
        }
        // The id is stored before refreshing, so the rebuilt body sends it as areaId.
        sessionFlow.refresh()
    }
}
