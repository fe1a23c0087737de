package composition

import androidx.compose.runtime.Composer

/**
 * Opens the two groups around a remembered value, [outerKey] then [innerKey], and returns the
 * value remembered there (Composer.Empty on first composition). The caller closes both groups.
 */
fun startRememberGroups(composer: Composer, outerKey: Int, innerKey: Int): Any? {
    composer.startReplaceGroup(outerKey)
    composer.startReplaceGroup(innerKey)
    return composer.rememberedValue()
}
