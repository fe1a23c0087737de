package app.destination

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.moshi.Moshi

import flows.toUiFlow

import java.net.URLDecoder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import loading.SupportFlow

import app.location.LocationRepository

import messaging.inAppMessages

import app.preferences.PreferencesStore

import app.rider.session.UserRepository

import app.init.RideFlowType

import tormevan.rider.feature.support.SupportArgs

import support.SupportClient

class RideUiStateFlow(
    savedStateHandle: SavedStateHandle,
    supportClient: SupportClient,
    val repository: UserRepository,
    val sessionStore: LocationRepository,
    val tokenSource: PreferencesStore
) : ViewModel() {

    /**
     * Args arrive as URL-encoded JSON under this key. A missing key throws, and JSON null fails
     * the !! check.
     */
    val args = with(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")) {
        Moshi.Builder().build().adapter(SupportArgs::class.java).fromJson(URLDecoder.decode(this, "utf-8"))!!
    }

    /**
     * This is null when args.flow matches no RideFlowType. sendFeedback then stores no area id,
     * and the body has no fallback.
     */
    val supportType = RideFlowType.all.find { it.flow == args.flow }

    val settings = repository.getAppSettings()

    /**
     * Seeded from args and overwritten by sendFeedback. The support body reads it before any
     * stored area id.
     */
    val sessionState = MutableStateFlow(args.subAccountId)

    val stateFlow = sessionState.asStateFlow()

    val sessionFlow: SupportFlow = supportClient.supportFlow(SupportScreenBodyLambda(this))

    val uiState =
        sessionFlow.flow.toUiFlow()
            .map(SupportUiStateLambda(this))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        inAppMessages().addTrigger("screen", "support")
    }

    suspend fun sendFeedback(subAccountId: Int) {
        // Set before reload, so the rebuilt body carries the new subAccountId.
        sessionState.value = subAccountId
        when(supportType) {
            RideFlowType.SHARING -> tokenSource.setSharingFlowAreaId(subAccountId)
            RideFlowType.TAXI -> tokenSource.setTaxiFlowAreaId(subAccountId)
            RideFlowType.RENTAL -> tokenSource.setRentalFlowAreaId(subAccountId)
            else -> Unit
        }
        sessionFlow.reload()
    }
}
