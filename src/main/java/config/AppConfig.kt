package config

import app.init.LocalizationManager
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the screens' links depend on: the language the app shows its texts in. */
data class AppConfig(val languageCode: String)

/** The app's configuration as it is known: the language the localization resolved. */
class AppConfigSource(private val localization: LocalizationManager) {
    /** One flow per localization, so a screen that asks on each composition keeps collecting the same one. */
    fun config(): Flow<AppConfig> = synchronized(flows) {
        flows.getOrPut(localization) { localization.languageFlow.map { AppConfig(it) } }
    }

    private companion object {
        val flows = WeakHashMap<LocalizationManager, Flow<AppConfig>>()
    }
}
