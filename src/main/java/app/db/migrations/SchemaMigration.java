/*
 * One Migration class serves several Room schema steps, chosen by version: 0 and 1 each create a
 * table, 2 adds one ZoneEntity column, and every other value adds four more ZoneEntity columns.
 */
package app.db.migrations;

public final class SchemaMigration extends androidx.room.migration.Migration {
    // Selects which schema step this instance applies.
    public final int version;

    public SchemaMigration(int from, int to, int version) {
        super(from, to);
        this.version = version;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase connection) {
        switch (this.version) {
            case 0:
                // IF NOT EXISTS lets this step run on a database that already has the table
                // without failing.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `area` TEXT NOT NULL, `color` TEXT, `priority` INTEGER NOT NULL, `vehicleTypes` TEXT NOT NULL, `workHours` TEXT NOT NULL, `timezone` TEXT NOT NULL, `badge` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
                return;
            case 1:
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SupportScreenItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flow` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTint` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                return;
            case 2:
                // SQLite's ADD COLUMN fails if the column already exists, so this step must not
                // run twice on the same table.
                connection.execSQL("ALTER TABLE `ZoneEntity` ADD COLUMN `parkingLimits` TEXT DEFAULT NULL");
                return;
            // Any version other than 0, 1 or 2, e.g. 3 or -1, lands here.
            default:
                // SQLite only allows adding a NOT NULL column that has a non-null default, hence
                // DEFAULT 0 here and 'SHARING' below for existing rows.
                connection.execSQL("ALTER TABLE `ZoneEntity` ADD COLUMN `id2` INTEGER NOT NULL DEFAULT 0");
                connection.execSQL("ALTER TABLE `ZoneEntity` ADD COLUMN `controlFlow` TEXT NOT NULL DEFAULT 'SHARING'");
                connection.execSQL("ALTER TABLE `ZoneEntity` ADD COLUMN `timezoneInfo` TEXT DEFAULT NULL");
                connection.execSQL("ALTER TABLE `ZoneEntity` ADD COLUMN `returnZoneIds` TEXT DEFAULT NULL");
                return;
        }
    }
}
