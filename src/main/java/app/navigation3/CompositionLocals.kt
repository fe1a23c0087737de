package app.navigation3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.functional.StringProvider

/** Values the root of the app hands down to every screen. */
object CompositionLocals {
    /**
     * The app's texts (LocalizationManager.stringsFlow()); until the root provides them every key
     * reads as itself.
     */
    @JvmField
    val LocalStringProvider: ProvidableCompositionLocal<StringProvider> = staticCompositionLocalOf { StringProvider() }
}
