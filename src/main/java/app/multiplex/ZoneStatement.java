package app.multiplex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The zone DAO's shared delete statements, chosen by kind: 17 removes the stored zones of the
 * sharing flow and 18 those of the rental flow, so each flow's zones are replaced without touching
 * the other's.
 */
public final class ZoneStatement extends SharedSQLiteStatement {
    public final int kind;

    public ZoneStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case 17:
                return "DELETE FROM ZoneEntity WHERE controlFlow = 'SHARING'";
            default:
                return "DELETE FROM ZoneEntity WHERE controlFlow = 'RENTAL'";
        }
    }
}
