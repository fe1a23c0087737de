package support;

import androidx.room.RoomDatabase;

/**
 * Data access for the cached support screen entries (table SupportScreenItemEntity). The database
 * registers it with the type converter it needs; no screen reads or writes the table yet.
 */
public final class SupportScreenDao {
    public final RoomDatabase database;

    public SupportScreenDao(RoomDatabase database) {
        this.database = database;
    }
}
