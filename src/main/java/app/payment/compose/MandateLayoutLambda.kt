/*
 * Restart lambda that re-invokes MandateLayout with every argument it captured: the item and label
 * lists, title, signup mode, setup config, form configs, modifier, and the click, change, done and
 * close callbacks.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.linkcoordinator.LinkSetupConfig
import app.linksignup.SignupMode
import app.linkui.MandateLayout
import app.payment.form.FormConfig
import app.usbank.BankFormConfig

internal class MandateLayoutLambda(
    private val enabled: Boolean,
    private val items: List<*>,
    private val title: String,
    private val labels: List<*>,
    private val state: SignupMode,
    private val config: LinkSetupConfig,
    private val onClick: (Int) -> Unit,
    private val onChange: (Int) -> Unit,
    private val colors: FormConfig,
    private val theme: BankFormConfig,
    private val onDone: (Int) -> Unit,
    private val modifier: Modifier,
    private val onClose: () -> Unit,
    private val flags1: Int,
    private val flags2: Int,
    private val flags3: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores changed; flags1 gets its lowest bit set before updateChangedFlags, flags2 is
        // only normalized, and flags3 is passed as is.
        MandateLayout(
            enabled, items, title, labels, state, config, onClick, onChange,
            colors, theme, onDone, modifier, onClose, composer,
            updateChangedFlags(flags1 or 1), updateChangedFlags(flags2), flags3,
        )
    }
}
