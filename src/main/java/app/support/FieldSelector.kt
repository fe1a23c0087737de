/*
 * Picks one AppPreferencesData field to use as a distinctUntilChangedBy key: TEXT_SELECTOR yields
 * appLanguageCode, and both ID_SELECTOR and NAME_SELECTOR yield accessToken, because field 2 falls
 * to the else branch.
 */
package app.support

import app.preferences.AppPreferencesData

class FieldSelector private constructor(private val field: Int) : (AppPreferencesData) -> Any? {

    override fun invoke(user: AppPreferencesData): Any? =
        when (field) {
            0 -> user.appLanguageCode
            1 -> user.accessToken
            else -> user.accessToken
        }

    companion object {
        val TEXT_SELECTOR = FieldSelector(0)
        val ID_SELECTOR   = FieldSelector(1)
        val NAME_SELECTOR = FieldSelector(2)
    }
}
