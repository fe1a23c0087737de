/*
 * Key selector returning a preferences object's app language code.
 */
package app.maps.ui

import app.preferences.AppPreferencesData

object ValueSelector : (AppPreferencesData) -> String {
    override fun invoke(p1: AppPreferencesData): String {
        return p1.appLanguageCode
    }
}
