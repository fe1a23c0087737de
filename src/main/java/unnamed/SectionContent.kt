/*
 * Re-invokes InfoSection with captured title, subtitle, enabled, count and flags. Its own changed
 * argument is ignored.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SectionContent(
    private val count: Int,
    private val changedFlags: Int,
    private val defaultsFlags: Int,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set on the captured flags before updateChangedFlags processes them.
        // defaultsFlags passes through unchanged.
        InfoSection(
            title,
            subtitle,
            enabled,
            count,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultsFlags
        )
    }
}
