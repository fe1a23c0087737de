package app.zones.fetch

import app.cache3.CacheBuilder
import app.preferences.AppPreferencesData
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import app.zone.data.ZoneDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

/**
 * The zones of the sharing flow on the home map (parking, speed limit, bonus, paid parking,
 * no-parking and no-go zones): [refresh] loads them for the rider's fleet and stores them in place
 * of the stored sharing zones; the map reads them from [ZoneDao.getSharingZones]. A 401 answer runs
 * [cacheClearer] (the session is over) before the error reaches the caller.
 */
class ZonesFetcher(
    val api: ZonesApi,
    val preferences: PreferencesStore,
    val zoneDao: ZoneDao,
    val cacheClearer: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun refresh() {
        val settings = Ref.ObjectRef<Any>()
        FetchZoneResultAction(this, settings)()
        val zones = CacheBuilder(
            FetchZonesAction({ currentArgs(settings.element as AppPreferencesData) }, this)::invoke,
            dispatcher,
            fallback = ClearZoneCacheAction(this)::invoke,
        ).dataState.first()
        SaveZonesAction(this, settings)(zones)
    }

    private fun currentArgs(settings: AppPreferencesData) =
        ZonesFetcherArgs(settings.userFleetId, settings.appLanguageCode)
}
