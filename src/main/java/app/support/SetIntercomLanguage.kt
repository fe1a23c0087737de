/*
 * Sends the app language to Intercom as a language override, and sends nothing when the code is
 * empty.
 */
package app.support

import app.preferences.AppPreferencesData
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import java.util.Locale

class SetIntercomLanguage : suspend (AppPreferencesData) -> Unit {

    override suspend operator fun invoke(user: AppPreferencesData) {
        if (user.appLanguageCode.isNotEmpty()) {
            Intercom.client().updateUser(
                UserAttributes.Builder()
                    .withLanguageOverride(user.appLanguageCode.lowercase(Locale.ROOT))
                    .build()
            )
        }
    }
}
