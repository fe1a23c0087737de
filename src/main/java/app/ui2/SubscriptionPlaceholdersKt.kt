/*
 * Draws two parts of the subscription screen: a full-width toggleable row for one subscription,
 * and a placeholder with an icon and a title that is centred inside a Column. The row reports taps
 * through onClick and gives accessibility services its title and a state text. The placeholder
 * holds no state and only arranges space around its content.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tormevan.rider.R
import app.functional.StringProvider
import theme.Palette
import app.lifecycle.ui.buttonLabel

@Composable
fun SubscriptionItem(
    modifier: Modifier = Modifier,
    title: String = "",
    enabled: Boolean,
    subtitle: String?,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The spoken state follows enabled, the same flag the toggle below uses as its value.
    val stateText = stringResource(id = if (enabled) R.string.subscription_item_state_enabled else R.string.subscription_item_state_disabled)
    // toggleable adds the checkbox role and the toggle state, and hands onClick the negation of
    // enabled on each tap. Taps are ignored while selected is false.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = title
                stateDescription = stateText
            }
            .toggleable(
                value = enabled,
                enabled = selected,
                role = Role.Checkbox,
                onValueChange = onClick
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubscriptionCheckbox(enabled, selected)
        // When the subtitle is null, the row holds only the checkbox.
        if (subtitle != null) {
            SubscriptionSubtitle(
                subtitle,
                Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
fun ColumnScope.PlaceholderTitle(stringResolver: StringProvider) {
    // Resolves the title from this key through buttonLabel on the given provider.
    val string = stringResolver.buttonLabel("subscription.placeholder.title")
    // This spacer and the one after the column share the leftover height equally, which centres
    // the block vertically. weight needs ColumnScope, which is why the function is an extension on
    // it.
    Spacer(modifier = Modifier.weight(1f))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.subscription_icon_placeholder),
            contentDescription = null,
            alignment = Alignment.Center
        )
        Text(
            text = string,
            color = Palette.surfaceContentColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
    Spacer(modifier = Modifier.weight(1f))
    // Reserves the navigation bar's height at the bottom so the centred block stays clear of it.
    Spacer(modifier = Modifier.navigationBarsPadding())
}
