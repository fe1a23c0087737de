/*
 * Callable that executes one of ZoneDao's shared statements with no bound arguments and returns
 * Unit; ZoneTransformFunction runs it before inserting replacement zones.
 */
package app.zone.data;

import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

// Runs one of the DAO's shared statements inside a transaction.
public final class ClearZonesCallable implements Callable {
    /**
     * 0 picks clearZonesStatement; every other value picks deleteZonesStatement.
     */
    public final int kind;
    public final ZoneDao dao;

    public ClearZonesCallable(final ZoneDao dao, final int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final SharedSQLiteStatement mapController = this.dao.clearZonesStatement;
                final RoomDatabase database = this.dao.database;
                // The acquired statement is handed back by release in the outer finally, even when
                // the transaction throws, so the next caller can reuse it.
                final SupportSQLiteStatement statement = mapController.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        // Success is marked only after execute returns; if execute throws,
                        // endTransaction runs without it and the change is rolled back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    mapController.release(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same acquire, transaction and release order as case 0, on the other statement.
                final SharedSQLiteStatement mapController2 = this.dao.deleteZonesStatement;
                final RoomDatabase database2 = this.dao.database;
                final SupportSQLiteStatement statement2 = mapController2.acquire();
                try {
                    database2.beginTransaction();
                    try {
                        statement2.execute();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    mapController2.release(statement2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
