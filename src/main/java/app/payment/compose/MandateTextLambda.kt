/*
 * Restart lambda that re-invokes MandateTextContent with the captured setup config, signup mode,
 * title switch, font size and click callback.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.linkcoordinator.LinkSetupConfig
import app.linksignup.SignupMode
import app.linkui.MandateTextContent

internal class MandateTextLambda(
    private val config: LinkSetupConfig,
    private val state: SignupMode,
    private val showTitle: Boolean,
    private val fontSize: Float,
    private val onClick: (Int) -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores changed and sets the lowest bit of the captured flags before updateChangedFlags.
        MandateTextContent(config, state, showTitle, fontSize, onClick, composer, updateChangedFlags(flags or 1))
    }
}
