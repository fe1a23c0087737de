package app.lifecycle.ui

import app.functional.StringProvider

/** The text of [key] in [strings] (the key itself until the server has sent its text). */
fun str(strings: StringProvider, key: String): String = strings.getString(key)
