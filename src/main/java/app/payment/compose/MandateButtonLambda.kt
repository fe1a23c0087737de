/*
 * Composable lambda with two modes chosen by constructor: the IconTint constructor sets kind 0,
 * the ButtonConfig constructor sets kind 1, and invoke dispatches on kind.
 */
package app.payment.compose

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import app.buttons.ButtonConfig
import app.graphics.IconTint
import app.ui2.MandateDialogButton

internal class MandateButtonLambda : Function3<Any?, Composer, Int, Unit> {
    private val kind: Int
    private val flags: Int
    private val content: Any?

    constructor(flags: Int, content: IconTint) {
        this.kind = 0
        this.flags = flags
        this.content = content
    }

    constructor(content: ButtonConfig, flags: Int) {
        this.kind = 1
        this.content = content
        this.flags = flags
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only kind 0 honors the skip check; any other kind always calls
                // MandateDialogButton with the stored config and flags.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    b_2.d(flags, content as IconTint, composer, 0)
                }
            }
            else -> MandateDialogButton(content as ButtonConfig, flags, null, composer, 8)
        }
    }
}
