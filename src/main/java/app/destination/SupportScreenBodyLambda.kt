/*
 * Builds the SupportScreenBody for each support request from the ViewModel's state: the flow from
 * args, the latest location, an area id and the ride count from the user repository. The area id
 * is the value in the ViewModel's stateFlow; when that is null it is the stored preference for the
 * flow type, and it stays null when the flow matches no RideFlowType.
 */
package app.destination

import android.location.Location

import kotlinx.coroutines.flow.first

import app.preferences.AppPreferencesData

import app.init.RideFlowType

import tormevan.rider.data.support.SupportScreenBody

/**
 * 고객센터 메시지를 보낼 때 필요한 추가 정보 생성기
 *
 * 위치, flow, subAccountId 등 라이더 식별과 컨텍스트 파악에 필요한 데이터를 조합합니다.
 *
 * @property viewModel 고객센터용 ViewModel
 */
class SupportScreenBodyLambda(val viewModel: RideUiStateFlow): suspend () -> SupportScreenBody {
    override suspend fun invoke(): SupportScreenBody {
        // With no known location, both coordinates are sent as null.
        val locationState = viewModel.sessionStore.latestLocation.value as Location?
        // 1. appPreferences 가져오기
        val appPreferences = viewModel.tokenSource.dispatcher.first() as AppPreferencesData
        
        // 2. flow
        val flow = viewModel.args.controlFlow
        
        // 3. longitude
        val longitude = locationState?.longitude
        
        // 4. latitude
        val latitude = locationState?.latitude
        
        // 5. subAccountId
        val subAccountId = viewModel.stateFlow.value as Int? ?: let {
            // E.g. a TAXI flow with no chosen area sends supportAreaIdForTaxi from the
            // preferences.
            viewModel.supportType?.let { rideFlowType ->
                when (rideFlowType) {
                    RideFlowType.SHARING -> appPreferences.supportAreaIdForSharing
                    RideFlowType.TAXI -> appPreferences.supportAreaIdForTaxi
                    RideFlowType.RENTAL -> appPreferences.supportAreaIdForRental
                }
            }
        }
        
        // 6. rideCount
        val rideCount = viewModel.repository.fetchRideCount()
        
        // 7. SupportScreenBody 생성
        return SupportScreenBody(
            flow = flow,
            userLongitude = longitude,
            userLatitude = latitude,
            areaId = subAccountId,
            fleetId = rideCount
        )
    }
}
