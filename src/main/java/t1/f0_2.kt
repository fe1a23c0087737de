/*
 * Republishes Compose UI's general composition locals as static fields that Java code reads
 * directly: accessibility, autofill, clipboard, density, focus, fonts, haptics, input mode, layout
 * direction, text input, keyboard, text toolbar, URI handling, view configuration and window info.
 */
package t1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.LocalWindowInfo

/** Compose UI's composition locals under the shortened names the rebuilt code reads. */
@Suppress("DEPRECATION")
@OptIn(ExperimentalComposeUiApi::class)
object f0_2 {
    /**
     * Each field is the same CompositionLocal object as the library's, so current read through it
     * resolves to the nearest provided value. The star projection leaves the caller to cast that
     * value.
     */
    @JvmField val a: ProvidableCompositionLocal<*> = LocalAccessibilityManager
    /**
     * The autofill locals are experimental Compose UI API, which the opt-in on the object covers.
     */
    @JvmField val b: ProvidableCompositionLocal<*> = LocalAutofill
    @JvmField val c: ProvidableCompositionLocal<*> = LocalAutofillTree
    @JvmField val d: ProvidableCompositionLocal<*> = LocalClipboardManager
    @JvmField val e: ProvidableCompositionLocal<*> = LocalDensity
    @JvmField val f: ProvidableCompositionLocal<*> = LocalFocusManager
    @JvmField val h: ProvidableCompositionLocal<*> = LocalFontFamilyResolver
    @JvmField val i: ProvidableCompositionLocal<*> = LocalHapticFeedback
    @JvmField val j: ProvidableCompositionLocal<*> = LocalInputModeManager
    @JvmField val k: ProvidableCompositionLocal<*> = LocalLayoutDirection
    @JvmField val l: ProvidableCompositionLocal<*> = LocalTextInputService
    /**
     * The keyboard controller sits under m and the text input service under l, the reverse of
     * their import order, so callers must pick the letter, not the position.
     */
    @JvmField val m: ProvidableCompositionLocal<*> = LocalSoftwareKeyboardController
    @JvmField val n: ProvidableCompositionLocal<*> = LocalTextToolbar
    @JvmField val o: ProvidableCompositionLocal<*> = LocalUriHandler
    @JvmField val p: ProvidableCompositionLocal<*> = LocalViewConfiguration
    @JvmField val q: ProvidableCompositionLocal<*> = LocalWindowInfo
}
