/*
 * Composes the top-up section: a centered bold title, a row with one selectable item for each
 * top-up option, and a confirm button whose label ends in the selected option's currency code. The
 * caller holds the selected index. Clicks go back out through selectTopUpOption with the item's
 * position, and through confirm. The single loading flag disables every item and is also passed to
 * the button.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.functional.NullaryFunction
import app.navigation3.NavigationInsets
import app.wallet.TopUpOptionHandler as ActionHandler
import app.tormevan.theme.Palette
import app.functional.StringProvider
import app.wallet.TopUpTextSizes as ComposeWidgets
import app.ui.common.StyledButton
import androidx.compose.material.Text as TextLabel
import app.ui.composables.TopUpOptionItem
import androidx.compose.ui.text.style.TextAlign as TextAlignStyle
import tormevan.rider.data.payment.TopUpOption

@Composable
fun TopUpContent(
    resourceProvider: StringProvider,
    currentTopUpIndex: Int,
    topUpOptions: List<TopUpOption>,
    confirm: NullaryFunction,
    loading: Boolean,
    selectTopUpOption: ActionHandler
) {
    TextLabel(
        text = resourceProvider(key = "wallet.topup.title"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 27.dp, end = 24.dp),
        color = Color(Palette.Teal.toULong()),
        fontSize = ComposeWidgets.fontSize(14),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlignStyle.Center,
        lineHeight = ComposeWidgets.fontSize(19),
    )

    // IntrinsicSize.Min measures the row at the smallest intrinsic height of its items.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 18.dp, end = 12.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        topUpOptions.forEachIndexed { index: Int, option: TopUpOption ->
            val selected: Boolean = index == currentTopUpIndex
            // Every item gets the same enabled value, which is false while loading.
            val enabled: Boolean = !loading
            TopUpOptionItem(
                option = option,
                selected = selected,
                onClick = { selectTopUpOption(index) },
                enabled = enabled
            )
        }
    }
    // currentTopUpIndex is either -1, meaning nothing is selected, or below topUpOptions.size.
    // Otherwise get throws. With index -1 or an empty list, nothing follows the colon. Index 0
    // with code EUR gives the balance text, then ": EUR".
    val text =  topUpOptions.run {
        String.format(
            "%s: %s",
            resourceProvider("wallet.add.balance"),
            if (currentTopUpIndex > -1 && topUpOptions.isNotEmpty()) get(currentTopUpIndex).paymentCurrencyCode else ""
        )
    }
    // The bottom padding is NavigationInsets.bottom, so the button sits above the navigation
    // inset.
    StyledButton(
        text = text,
        loading = loading,
        onClick = confirm,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 38.dp, end = 24.dp, bottom = NavigationInsets.bottom)
    )
}
