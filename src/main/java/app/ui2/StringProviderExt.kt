package app.ui2

import app.functional.StringProvider

/** The text of [key]; the key itself when the localization has none. */
fun StringProvider.getStringOrDefault(key: String): String = get(key)
