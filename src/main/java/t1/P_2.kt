/*
 * Republishes Compose UI's Android-bound composition locals (configuration, context, lifecycle
 * owner, saved-state registry owner and view) as static fields that Java code reads directly.
 */
package t1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalView

/** Compose UI's Android composition locals under the shortened names the rebuilt code reads. */
@Suppress("DEPRECATION")
object P_2 {
    /**
     * The fields are star-projected, so a caller reading current gets an untyped value and must
     * cast it itself.
     */
    @JvmField val a: ProvidableCompositionLocal<*> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<*> = LocalContext
    @JvmField val d: ProvidableCompositionLocal<*> = LocalLifecycleOwner
    @JvmField val e: ProvidableCompositionLocal<*> = LocalSavedStateRegistryOwner
    @JvmField val f: ProvidableCompositionLocal<*> = LocalView
}
