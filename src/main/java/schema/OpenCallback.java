/*
 * Room drives this delegate: it runs createAllTables on a fresh database, dropAllTables when it
 * rebuilds destructively, onOpen on every open, and onValidateSchema to compare the stored tables
 * with the expected ones. The expected columns in onValidateSchema restate the CREATE statements
 * column by column, so a change to one must be made in the other or validation reports a mismatch.
 * Only the database handle is kept; every other call works on the connection Room passes in.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import tormevan.rider.database.RiderAppDatabase_Impl;

/**
 * The schema of the rider database at version 5: creates and drops its tables, opens the
 * database for invalidation tracking, and checks after migrations that every table has the
 * columns that the DAOs read and write.
 */
public final class OpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Kept only so that onOpen can hand each opened connection to it.
     */
    public final RiderAppDatabase_Impl database;

    public OpenCallback(RiderAppDatabase_Impl database) {
        // Room compares 5 with the version stored in the file to decide whether migrations must
        // run first.
        super(5);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Localization` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // DEFAULT 0, DEFAULT NULL and DEFAULT 'SHARING' reappear in onValidateSchema as the
        // strings "0", "NULL" and "'SHARING'", quotes included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `id2` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL, `area` TEXT NOT NULL, `color` TEXT, `priority` INTEGER NOT NULL, `vehicleTypes` TEXT NOT NULL, `workHours` TEXT NOT NULL, `timezone` TEXT NOT NULL, `badge` TEXT, `data` TEXT, `parkingLimits` TEXT DEFAULT NULL, `controlFlow` TEXT NOT NULL DEFAULT 'SHARING', `timezoneInfo` TEXT DEFAULT NULL, `returnZoneIds` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SupportScreenItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flow` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTint` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // No table references another (the expected foreign key sets are empty), so the drop order
        // does not matter.
        db.execSQL("DROP TABLE IF EXISTS `Localization`");
        db.execSQL("DROP TABLE IF EXISTS `ZoneEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SupportScreenItemEntity`");
    }

    /**
     * Nothing to seed: createAllTables makes the tables before this runs.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        this.database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Tables are checked in order, and the first mismatch is returned at once, so its message
        // names only that table.
        HashMap<String, TableInfo.Column> localization = new HashMap<>();
        // A primaryKeyPosition of 1 marks the single key column; 0 marks a column outside the key.
        localization.put("key", column("key", "TEXT", true, 1, null));
        localization.put("value", column("value", "TEXT", true, 0, null));
        RoomOpenHelper.ValidationResult result = check(db, "Localization", localization);
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> zone = new HashMap<>();
        zone.put("id", column("id", "TEXT", true, 1, null));
        zone.put("id2", column("id2", "INTEGER", true, 0, "0"));
        zone.put("type", column("type", "TEXT", true, 0, null));
        zone.put("area", column("area", "TEXT", true, 0, null));
        zone.put("color", column("color", "TEXT", false, 0, null));
        zone.put("priority", column("priority", "INTEGER", true, 0, null));
        zone.put("vehicleTypes", column("vehicleTypes", "TEXT", true, 0, null));
        zone.put("workHours", column("workHours", "TEXT", true, 0, null));
        zone.put("timezone", column("timezone", "TEXT", true, 0, null));
        zone.put("badge", column("badge", "TEXT", false, 0, null));
        zone.put("data", column("data", "TEXT", false, 0, null));
        // This nullable column gets "NULL" as its default because its CREATE clause states DEFAULT
        // NULL. color, badge and data state no default and get null.
        zone.put("parkingLimits", column("parkingLimits", "TEXT", false, 0, "NULL"));
        zone.put("controlFlow", column("controlFlow", "TEXT", true, 0, "'SHARING'"));
        zone.put("timezoneInfo", column("timezoneInfo", "TEXT", false, 0, "NULL"));
        zone.put("returnZoneIds", column("returnZoneIds", "TEXT", false, 0, "NULL"));
        result = check(db, "ZoneEntity", zone);
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> support = new HashMap<>();
        support.put("id", column("id", "INTEGER", true, 1, null));
        support.put("flow", column("flow", "TEXT", true, 0, null));
        support.put("title", column("title", "TEXT", true, 0, null));
        support.put("icon", column("icon", "TEXT", true, 0, null));
        support.put("iconTint", column("iconTint", "TEXT", true, 0, null));
        support.put("type", column("type", "TEXT", true, 0, null));
        support.put("data", column("data", "TEXT", false, 0, null));
        support.put("language", column("language", "TEXT", true, 0, null));
        support.put("createdAt", column("createdAt", "INTEGER", true, 0, null));
        // The last table's result, valid or not, is the whole answer.
        return check(db, "SupportScreenItemEntity", support);
    }

    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY);
    }

    /** Compares the table as the database holds it with the expected columns. */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, String table, Map<String, TableInfo.Column> columns) {
        // The expected table lists no foreign keys and no indices, matching the CREATE statements.
        TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(), Collections.<TableInfo.Index>emptySet());
        TableInfo existing = TableInfo.read(db, table);
        if (!expected.equals(existing)) {
            // Expected and found are printed one after the other, so the differing columns can be
            // read side by side.
            return new RoomOpenHelper.ValidationResult(false, table + "(tormevan.rider.database.RiderAppDatabase).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
