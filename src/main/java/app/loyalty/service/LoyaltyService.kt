package app.loyalty.service

import app.cache3.CacheBuilder
import app.rider.session.SessionExpiry
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.rider.data.loyalty.JoinLoyaltyLevelBody
import tormevan.rider.data.loyalty.JoinLoyaltyLevelResponse
import tormevan.rider.data.loyalty.LoyaltyBody
import tormevan.rider.data.loyalty.LoyaltyResponse

/**
 * The loyalty programme's calls, in the device's time zone (levels end at the rider's midnight).
 * Each runs once on [dispatcher]; a 401 answer ends the session ([session]) before the error
 * reaches the caller.
 */
class LoyaltyService(
    val api: LoyaltyApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun levels(): LoyaltyResponse =
        CacheBuilder({ api.getLoyalty(LoyaltyBody(TimeZone.getDefault().id)) }, dispatcher, null, ::refresh).dataState.first()

    /** Joins the level [levelId]; the answer is the rider's active level. */
    suspend fun joinLevel(levelId: Int): JoinLoyaltyLevelResponse =
        CacheBuilder({ api.joinLevel(JoinLoyaltyLevelBody(levelId, TimeZone.getDefault().id)) }, dispatcher, null, ::refresh).dataState.first()

    /** What a 401 answer does: the session is over. */
    suspend fun refresh() {
        session.w()
    }
}
