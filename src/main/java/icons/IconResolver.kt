package icons

/** The drawables of banks, by the icon name a saved direct debit gives. */
object IconResolver {
    /** The app's drawable "ic_bank_<name>" (lower case, non-letters as "_"), or null when the app has none. */
    @JvmStatic
    fun resolve(name: String): Int? {
        val field = "ic_bank_" + name.lowercase().replace(Regex("[^a-z0-9]+"), "_")
        return try {
            tormevan.app.R.drawable::class.java.getField(field).getInt(null)
        } catch (e: NoSuchFieldException) {
            null
        }
    }
}
