package app.functional

/**
 * The app's texts by key, as the localization the server sends holds them. A key without a text
 * reads as the key itself, so a missing translation shows which key it is.
 */
class StringProvider(private val texts: Map<String, String> = emptyMap()) {
    operator fun get(key: String): String = texts[key] ?: key

    fun getString(key: String): String = get(key)
}
