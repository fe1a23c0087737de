/*
 * Restart lambda that replays a header call to b_2.c with the captured merchant name, content,
 * enabled state, modifier and alignment.
 */
package app.payment.compose

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.header.HeaderContent

internal class MandateHeaderLambda(
    private val flags: Int,
    private val merchantName: String,
    private val content: HeaderContent,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val alignment: Alignment.Horizontal,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores changed; sets the lowest bit of the captured flags before updateChangedFlags and
        // passes defaultFlags through untouched.
        b_2.c(
            flags, merchantName, content, enabled, modifier, alignment, composer,
            updateChangedFlags(changedFlags or 1), defaultFlags,
        )
    }
}
