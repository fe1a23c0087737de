/*
 * Maps a value by kind: kind 0 hands it to CacheDirValidator.reject, and any other kind copies a
 * string-keyed map into a new PageState.
 */
package font

import app.payments2.CacheDirValidator
import android.os.Bundle
import page.DefaultPage
import page.PageState

internal class FontStateMapper(
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> CacheDirValidator.reject(p1)
            else ->
                PageState(DefaultPage).apply {
                    // A null or non-map input throws here, and a key holding a non-matching type
                    // throws on its cast; missing keys leave fields null.
                    val toMap = p1 as Map<String, Any?>
                    pageTitle.value = toMap["pagetitle"] as String?
                    lastLoaded.value = toMap["lastloaded"] as String?
                    bundle = toMap["bundle"] as Bundle?
                }
        }
}
