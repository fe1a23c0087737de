package app.zone.data

import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import tormevan.rider.database.zone.ZoneEntity

/**
 * Replaces the stored zones of the sharing flow with [zones] in one transaction: the sharing rows
 * are deleted and the new rows inserted, rental rows stay. A failure leaves the old rows.
 */
@Suppress("FunctionName")
suspend fun ZoneDao.AddEntities(zones: List<ZoneEntity>) {
    CoroutinesRoom.execute(database, true, Callable {
        ClearZonesCallable(this, 0).call()
        insertAdapter.insert(zones)
    })
}
