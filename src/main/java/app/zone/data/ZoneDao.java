/*
 * Data access object for ZoneEntity rows on a RoomDatabase. The constructor builds the insertion
 * adapter and the two shared statements; the type converters are fetched from the database only
 * when first needed and then cached on the DAO, so ZoneEntityInsertionAdapter and
 * ZoneEntityQueryCallable share one instance of each. The two getters wrap a filtered query in a
 * Room flow, while ClearZonesCallable, MultiTaskCallable and ZoneTransformFunction do the writes
 * through this DAO's statements and adapter.
 */
package app.zone.data;

import app.multiplex.ZoneStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import tormevan.rider.database.zone.ZoneEntity;

import androidx.room.RoomDatabase;

import app.codec2.AreaAdapterHolder;
import app.codec2.BadgeAdapterHolder;
import app.codec2.ParkingLimitsAdapterHolder;
import app.codec2.ReturnZoneIdsAdapterHolder;
import app.codec2.VehicleTypesAdapterHolder;
import app.codec2.WorkHoursAdapterHolder;

public final class ZoneDao {
    public final RoomDatabase database;
    /**
     * Its INSERT OR REPLACE overwrites any row whose primary key is already stored.
     */
    public final ZoneEntityInsertionAdapter insertAdapter;
    /**
     * Shared with ClearZonesCallable, which runs it for kind 0; deleteZonesStatement serves every
     * other kind.
     */
    public final ZoneStatement clearZonesStatement;
    public final ZoneStatement deleteZonesStatement;

    // converter fields (lazy)
    public AreaAdapterHolder areaConverter;
    public BadgeAdapterHolder badgeConverter;
    public WorkHoursAdapterHolder workHoursConverter;
    public VehicleTypesAdapterHolder vehicleTypesConverter;
    public ReturnZoneIdsAdapterHolder returnZoneIdsConverter;
    public ParkingLimitsAdapterHolder parkingLimitsConverter;

    public ZoneDao(final RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new ZoneEntityInsertionAdapter(this, db);
        this.clearZonesStatement = new ZoneStatement(db, 17);
        this.deleteZonesStatement = new ZoneStatement(db, 18);
    }

    /**
     * Looks the converter up on the first call and caches it; holding the DAO's monitor stops two
     * first calls from both fetching, and later calls just return the cached field. The five
     * getters below work the same way.
     */
    public static AreaAdapterHolder getAreaConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.areaConverter == null) {
                dao.areaConverter = (AreaAdapterHolder) dao.database.getTypeConverter(AreaAdapterHolder.class);
            }
            return dao.areaConverter;
        }
    }

    public static ReturnZoneIdsAdapterHolder getReturnZoneIdsConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.returnZoneIdsConverter == null) {
                dao.returnZoneIdsConverter = (ReturnZoneIdsAdapterHolder) dao.database.getTypeConverter(ReturnZoneIdsAdapterHolder.class);
            }
            return dao.returnZoneIdsConverter;
        }
    }

    public static WorkHoursAdapterHolder getWorkHoursConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.workHoursConverter == null) {
                dao.workHoursConverter = (WorkHoursAdapterHolder) dao.database.getTypeConverter(WorkHoursAdapterHolder.class);
            }
            return dao.workHoursConverter;
        }
    }

    public static ParkingLimitsAdapterHolder getParkingLimitsConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.parkingLimitsConverter == null) {
                dao.parkingLimitsConverter = (ParkingLimitsAdapterHolder) dao.database.getTypeConverter(ParkingLimitsAdapterHolder.class);
            }
            return dao.parkingLimitsConverter;
        }
    }

    public static VehicleTypesAdapterHolder getVehicleTypesConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.vehicleTypesConverter == null) {
                dao.vehicleTypesConverter = (VehicleTypesAdapterHolder) dao.database.getTypeConverter(VehicleTypesAdapterHolder.class);
            }
            return dao.vehicleTypesConverter;
        }
    }

    public static BadgeAdapterHolder getBadgeConverter(ZoneDao dao) {
        synchronized (dao) {
            if (dao.badgeConverter == null) {
                dao.badgeConverter = (BadgeAdapterHolder) dao.database.getTypeConverter(BadgeAdapterHolder.class);
            }
            return dao.badgeConverter;
        }
    }

    /**
     * The stored zones of the sharing flow; the flow emits again whenever the ZoneEntity table
     * changes.
     */
    public final Flow<List<ZoneEntity>> getSharingZones() {
        // No bind arguments, so the acquired query holds zero parameters; the literal filter keeps
        // rows whose controlFlow is SHARING.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ZoneEntity WHERE controlFlow = 'SHARING'", 0);
        // false runs the callable outside a transaction; listing ZoneEntity lets Room rerun
        // ZoneEntityQueryCallable kind 0 when that table is invalidated.
        return (Flow) CoroutinesRoom.Companion.createFlow(this.database, false, new String[]{"ZoneEntity"}, new ZoneEntityQueryCallable(this, query, 0));
    }

    /**
     * The stored zones of the rental flow; the flow emits again whenever the ZoneEntity table
     * changes.
     */
    public final Flow<List<ZoneEntity>> getRentalZones() {
        // Same shape as getSharingZones, filtering on RENTAL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ZoneEntity WHERE controlFlow = 'RENTAL'", 0);
        // Kind 1 decodes rows exactly as kind 0 does, so only the SQL filter tells the two flows
        // apart.
        return (Flow) CoroutinesRoom.Companion.createFlow(this.database, false, new String[]{"ZoneEntity"}, new ZoneEntityQueryCallable(this, query, 1));
    }
}
