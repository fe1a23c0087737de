/*
 * Composable entry point that picks one of five screens by the integer target and passes each
 * screen the same string provider, callback and string. Values 0 to 3 each pick a fixed screen.
 */
package ui2

import androidx.compose.runtime.Composable
import app.camera.compose.PaymentErrorDialogs
import app.camera.compose.PaymentUtils
import components.PromoCodeContent
import app.camera.compose.ToggleSwitchContent
import screens.NavigationActionContent
import strings.StringProvider

internal class ComposableRenderer(
    val argsProvider: StringProvider,
    val adapter: () -> Unit,
    val struct: String,
    val target: Int,
) {
    @Composable
    operator fun invoke() {
        // Any value other than 0 to 3, negatives included, falls to PromoCodeContent.
        // NavigationActionContent and PromoCodeContent take the callback before the string, while
        // the other three take the string first, so any change here must follow each screen's own
        // signature.
        when (target) {
            0 -> NavigationActionContent(
                argsProvider,
                adapter,
                struct,
            )
            1 -> PaymentErrorDialogs(
                argsProvider,
                struct,
                adapter,
            )
            2 -> PaymentUtils(
                argsProvider,
                struct,
                adapter,
            )
            3 -> ToggleSwitchContent(
                argsProvider,
                struct,
                adapter,
            )
            else -> PromoCodeContent(
                argsProvider,
                adapter,
                struct,
            )
        }
    }
}
