package dao

/**
 * The app database's store of localized texts (table "Localization"): key and text pairs as the
 * server's localization response lists them.
 */
interface AppDao {
    /** Stores every pair of a full download, replacing a text stored under the same key. */
    suspend fun insert(localization: List<Pair<String, String>>)

    /** Brings the stored texts up to date with the pairs changed since the last download. */
    suspend fun syncData(localization: List<Pair<String, String>>)
}
