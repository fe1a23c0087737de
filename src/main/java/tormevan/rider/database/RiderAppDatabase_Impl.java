/*
 * Room database implementation over three tables: Localization, ZoneEntity and
 * SupportScreenItemEntity. It builds the SQLite open helper around a schema callback and lists
 * four automatic migrations that together lead from version 1 to 5. It maps each DAO class to the
 * type converters it needs. It creates the localization and zone DAOs lazily, at most once per
 * database instance.
 */
package tormevan.rider.database;

import androidx.room.RoomOpenHelper;

import app.codec2.AreaAdapterHolder;
import app.codec2.BadgeAdapterHolder;
import app.codec2.ParkingLimitsAdapterHolder;
import app.codec2.ReturnZoneIdsAdapterHolder;
import converters.DefaultTypeConverter;
import app.codec2.VehicleTypesAdapterHolder;
import app.codec2.WorkHoursAdapterHolder;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import localization.LocalizationDao;

import schema.OpenCallback;
import app.db.migrations.SchemaMigration;

import support.SupportScreenDao;

import app.zone.data.ZoneDao;

public final class RiderAppDatabase_Impl extends RiderAppDatabase {
    public volatile LocalizationDao localizationDao;
    public volatile ZoneDao zoneDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The tracker watches these three tables. Both maps are empty, so no shadow tables or
        // views are registered.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Localization", "ZoneEntity", "SupportScreenItemEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hash strings are schema identity values that Room compares with the ones stored
        // in the database file, to detect a schema mismatch on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenCallback(this), "10f0126e805396db1120d6785db05a6f", "7618fcafa3935c8c432607f0280dd53d");
        // The two false flags turn off the no-backup-directory option and data loss on recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(databaseConfiguration.context, databaseConfiguration.name, roomOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        ArrayList arrayList = new ArrayList();
        // Each step moves up one version, so a version 1 file runs all four in order; the third
        // argument differs for each step.
        arrayList.add(new SchemaMigration(1, 2, 0));
        arrayList.add(new SchemaMigration(2, 3, 1));
        arrayList.add(new SchemaMigration(3, 4, 2));
        arrayList.add(new SchemaMigration(4, 5, 3));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty, because none of the automatic migrations needs a spec object.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // LocalizationDao needs no converters; ZoneDao needs six adapter holders and
        // SupportScreenDao needs one.
        map.put(LocalizationDao.class, Collections.emptyList());
        map.put(ZoneDao.class, Arrays.asList(AreaAdapterHolder.class, VehicleTypesAdapterHolder.class, WorkHoursAdapterHolder.class, BadgeAdapterHolder.class, ParkingLimitsAdapterHolder.class, ReturnZoneIdsAdapterHolder.class));
        map.put(SupportScreenDao.class, Arrays.asList(DefaultTypeConverter.class));
        return map;
    }

    @Override
    public final LocalizationDao dao() {
        LocalizationDao localizationDao;
        // Double-checked lazy creation: the volatile read skips the lock once the field is set,
        // and the second check inside the lock keeps two threads from each creating a DAO.
        if (this.localizationDao != null) {
            return this.localizationDao;
        }
        synchronized (this) {
            if (this.localizationDao == null) {
                this.localizationDao = new LocalizationDao(this);
            }
            localizationDao = this.localizationDao;
        }
        return localizationDao;
    }

    @Override
    public final ZoneDao zoneDao() {
        ZoneDao zoneDao;
        // Uses the same double-checked creation as dao(), guarded by the same lock but with its
        // own field.
        if (this.zoneDao != null) {
            return this.zoneDao;
        }
        synchronized (this) {
            if (this.zoneDao == null) {
                this.zoneDao = new ZoneDao(this);
            }
            zoneDao = this.zoneDao;
        }
        return zoneDao;
    }

    /** Called by the schema callback when the database is opened, before any DAO runs. */
    public final void onOpened(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    /** Deletes every row of every table; the tables themselves stay. */
    @Override
    public final void clearAllTables() {
        // These are the same three tables the invalidation tracker watches, and false is passed as
        // the foreign-key flag.
        performClear(false, "Localization", "ZoneEntity", "SupportScreenItemEntity");
    }
}
