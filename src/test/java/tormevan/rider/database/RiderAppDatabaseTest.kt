/*
 * Builds the rider Room database with the same type converters the app uses, then checks zones and
 * localized texts against it. Zones are saved per control flow through the ZoneDao and read back
 * through per-flow queries, with their list and area columns stored as JSON by Moshi-backed
 * converters. A second save path replaces only the rental flow's zones inside a transaction. A
 * version-1 file made with plain SQLite checks that opening it migrates to the current version and
 * keeps its rows. Each database opened is closed after the test.
 */
package tormevan.rider.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.withTransaction
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import app.zone.data.AddEntities
import app.zone.data.ZoneDao
import app.zone.data.ZoneTransformFunction
import converters.DefaultTypeConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tormevan.core.data.map.Area
import tormevan.rider.data.appMoshi
import tormevan.rider.database.zone.ParkingLimit
import tormevan.rider.database.zone.ZoneEntity

/** The rider database as the app builds it: zones stored per flow and read back, and upgrades. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RiderAppDatabaseTest {
    /**
     * Every database opened is added to opened so that close can shut it after each test.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<RiderAppDatabase>()

    /** Built with the converters and file name of the app's component (ProviderSwitch, case 17). */
    private fun database(name: String? = null): RiderAppDatabase {
        val moshi = appMoshi()
        // A null name gives a fresh in-memory database; a name opens that file, which the
        // migration test depends on.
        val builder = if (name == null) Room.inMemoryDatabaseBuilder(context, RiderAppDatabase::class.java)
        else Room.databaseBuilder(context, RiderAppDatabase::class.java, name)
        // Every converter instance shares the one Moshi built above. Main-thread queries are
        // allowed because the raw query calls below run on the test thread.
        return builder.addTypeConverter(AreaAdapterHolder(moshi)).addTypeConverter(VehicleTypesAdapterHolder(moshi))
            .addTypeConverter(BadgeAdapterHolder(moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(moshi))
            .addTypeConverter(WorkHoursAdapterHolder(moshi)).addTypeConverter(DefaultTypeConverter(0))
            .addTypeConverter(ParkingLimitsAdapterHolder(moshi)).allowMainThreadQueries().build()
            .also { opened += it }
    }

    @After
    fun close() = opened.forEach { it.close() }

    /**
     * Each zone's return-zone list is its own id plus one, so zone 1 reads back [2]. The area is a
     * single ring of two [longitude, latitude] points.
     */
    private fun zone(id: Int, flow: String, limits: List<ParkingLimit>? = null) =
        ZoneEntity("ParkZone$id", id, "ParkZone", Area(listOf(listOf(listOf(24.1, 56.9), listOf(24.2, 56.9))), "Polygon"),
            null, 3, listOf("SCOOTER"), listOf(listOf(8, 20)), "Europe/Riga", parkingLimits = limits,
            controlFlow = flow, returnZoneIds = listOf(id + 1))

    /** The rental zone save, as ZoneEntityMapper runs it (ZoneTransformFunction kind 1): rental rows go, the new ones come in. */
    @Suppress("UNCHECKED_CAST")
    private fun replaceRental(dao: ZoneDao, database: RiderAppDatabase, zones: List<ZoneEntity>) =
        runBlocking { database.withTransaction(ZoneTransformFunction(dao, ArrayList(zones), 1) as suspend () -> Any?) }

    @Test
    fun savedSharingZonesAreReadBackWithTheirJsonColumns() {
        val database = database()
        val dao = database.zoneDao()
        // Only zone 1 gets a parking limit, so zone 2 checks that a null list survives storage.
        runBlocking { dao.AddEntities(listOf(zone(1, "SHARING", limits = listOf(ParkingLimit("SCOOTER", 5))), zone(2, "SHARING"))) }

        // The rows are sorted by id, so the checks below do not depend on the query's row order.
        val zones = runBlocking { dao.getSharingZones().first() }.sortedBy { it.id }
        assertEquals(listOf("ParkZone1", "ParkZone2"), zones.map { it.primaryKey })
        val first = zones[0]
        assertEquals(listOf(listOf(listOf(24.1, 56.9), listOf(24.2, 56.9))), first.area.coordinates)
        assertEquals(listOf("SCOOTER"), first.vehicleTypes)
        assertEquals(listOf(listOf(8, 20)), first.workHours)
        assertEquals(listOf(2), first.returnZoneIds)
        assertEquals(5, first.parkingLimits!!.single().spots)
        assertNull(first.color)
        assertNull(zones[1].parkingLimits)
        // Both zones are SHARING, so the rental query finds none.
        assertEquals(emptyList<ZoneEntity>(), runBlocking { dao.getRentalZones().first() })
    }

    @Test
    fun replacingOneFlowsZonesKeepsTheOtherFlows() {
        val database = database()
        val dao = database.zoneDao()
        runBlocking { dao.AddEntities(listOf(zone(1, "SHARING"))) }
        // Two rental saves in a row: the second must remove zones 2 and 3, leaving only zone 4.
        replaceRental(dao, database, listOf(zone(2, "RENTAL"), zone(3, "RENTAL")))
        replaceRental(dao, database, listOf(zone(4, "RENTAL")))

        // The SHARING zone 1 saved earlier is untouched by either rental replace.
        assertEquals(listOf(1), runBlocking { dao.getSharingZones().first() }.map { it.id })
        assertEquals(listOf(4), runBlocking { dao.getRentalZones().first() }.map { it.id })
        // AddEntities with an empty list leaves no sharing zones, so it replaces the stored zones
        // rather than adding to them.
        runBlocking { dao.AddEntities(emptyList()) }
        assertEquals(emptyList<ZoneEntity>(), runBlocking { dao.getSharingZones().first() })
    }

    @Test
    fun localizedTextsAreReplacedByKey() {
        val database = database()
        runBlocking {
            database.dao().insert(listOf("ride.start" to "Start", "ride.end" to "End"))
            // syncData changes "ride.end" and keeps "ride.start", which it was not given.
            database.dao().syncData(listOf("ride.end" to "Finish"))
        }
        database.query("SELECT `key`, `value` FROM Localization ORDER BY `key`", null).use { cursor ->
            val rows = generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getString(1) else null }.toList()
            assertEquals(listOf("ride.end" to "Finish", "ride.start" to "Start"), rows)
        }
    }

    @Test
    fun aFirstVersionDatabaseIsMigratedAndKeepsItsTexts() {
        // The database directory may not exist yet in a fresh test environment, and SQLite cannot
        // create a file there.
        val file = context.getDatabasePath("atommobility.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `Localization` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
            old.execSQL("INSERT INTO `Localization` VALUES ('hello', 'Hi')")
            // Room reads this user_version and runs its migrations from version 1 up.
            old.version = 1
        }
        val database = database("atommobility.db")
        val dao = database.zoneDao()
        // After the migration the zone table exists and accepts rows.
        runBlocking { dao.AddEntities(listOf(zone(1, "SHARING"))) }

        assertEquals(listOf("ParkZone1"), runBlocking { dao.getSharingZones().first() }.map { it.primaryKey })
        database.query("SELECT `value` FROM Localization", null).use { cursor ->
            cursor.moveToFirst()
            assertEquals("Hi", cursor.getString(0))
        }
        // The file ends at version 5, so every migration from 1 ran.
        assertEquals(5, database.openHelper.readableDatabase.version)
    }
}
