package localization

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import dao.AppDao
import java.util.concurrent.Callable

/**
 * The app database's store of localized texts: one row of table Localization per key. Each call
 * writes its pairs in one transaction; a pair whose key is stored already replaces the stored
 * text.
 */
class LocalizationDao(private val database: RoomDatabase) : AppDao {

    override suspend fun insert(localization: List<Pair<String, String>>) {
        write(localization)
    }

    override suspend fun syncData(localization: List<Pair<String, String>>) {
        write(localization)
    }

    private suspend fun write(localization: List<Pair<String, String>>) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement(
                "INSERT OR REPLACE INTO `Localization` (`key`,`value`) VALUES (?,?)"
            )
            try {
                for ((key, value) in localization) {
                    statement.bindString(1, key)
                    statement.bindString(2, value)
                    statement.executeInsert()
                    statement.clearBindings()
                }
            } finally {
                statement.close()
            }
        })
    }
}
