/*
 * Draws the purchase button, labelled with localized text followed by the price, above a banner
 * that animates in while an error message exists. The error alone decides whether the banner shows
 * and which bottom padding the button uses. Whether the button can be clicked depends only on the
 * enabled argument.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import dimens.BottomPadding
import dimens.BottomPaddingWithBanner
import localization.StringProvider
import s0.g_2
import ui.localized

@Composable
fun SubscriptionButton(
    error: String?,
    strings: StringProvider,
    onSubscribeClick: () -> Unit,
    price: String,
    enabled: Boolean
) {
    Column {
        // True whenever error is non-null; it is never passed to the button's enabled flag.
        val buttonEnabled = error != null
        val buttonText = localized(strings, "subscription.purchase.button")

        // The label and price are joined by one space, so "Subscribe" and "4.99" give "Subscribe
        // 4.99".
        PrimaryButton(
            onClick = onSubscribeClick,
            modifier = Modifier.fillMaxWidth().padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = if (buttonEnabled) BottomPaddingWithBanner else BottomPadding
            ),
            text = "$buttonText $price",
            enabled = enabled
        )

        AnimatedVisibility(visible = buttonEnabled) {
            PromptContent(bannerText = error)
        }

        Spacer(modifier = g_2.l(Modifier).height(1.dp))
    }
}
