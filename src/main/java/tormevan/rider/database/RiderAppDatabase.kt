/*
 * Declares the rider-side database as the shared AppDatabase plus a ZoneDao accessor.
 */
package tormevan.rider.database

import tormevan.core.database.AppDatabase
import app.zone.data.ZoneDao

abstract class RiderAppDatabase : AppDatabase() {

    abstract fun zoneDao(): ZoneDao
}
