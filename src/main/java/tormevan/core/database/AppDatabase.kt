/*
 * Room database whose one abstract accessor, implemented by Room, supplies the AppDao.
 */
package tormevan.core.database

import dao.AppDao

import androidx.room.RoomDatabase

public abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): AppDao
}
