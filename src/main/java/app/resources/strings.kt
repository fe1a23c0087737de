package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.navigation3.CompositionLocals

/** Fixed texts of the screens, looked up in the app's localization. */
object strings {
    @Composable
    @ReadOnlyComposable
    fun addCorporateAccount(): String = CompositionLocals.LocalStringProvider.current.get("corporate.account.add")
}
