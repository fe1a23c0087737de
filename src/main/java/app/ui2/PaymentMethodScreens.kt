/*
 * Renders a PaymentContextHolder's payment methods and builds a navigation command for the scan
 * code route. PaymentMethodsContent collects the holder's UI state and passes it to
 * PaymentMethodList. It wires the four numbered callbacks to the holder's view-more, edit,
 * edit-method and method-click handlers. PaymentMethodList shows the saved method row, whose
 * trailing button ContentForState picks from the RatingState. It then hands the list and the index
 * of the selected entry to ScannerUi. NavigateWithArgs serialises ScanCodeArgs with Moshi into the
 * route path.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import app.image.ImageLoader
import app.navigation3.NavigateToCommand
import app.payments2.PaymentContextHolder
import app.payments2.PaymentMethodItem
import app.payments2.RatingState
import com.squareup.moshi.Moshi
import paymentmethod.SavedPaymentMethod
import paymentselection.PaymentSelection
import paymentselection.SavedPaymentSelection
import stripe.link.PaymentUtils
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import theme.LocalAppColors
import java.net.URLEncoder

object PaymentMethodScreens {
    /**
     * Edit-icon button that ContentForState uses in the LOADING and ERROR states; UI tests find it
     * by its test tag.
     */
    @Composable
    fun SavedPmEditButton(
        content: () -> Unit
    ) = SupportSheet(
        onClick = content,
        modifier = Modifier.testTag("TEST_TAG_VERTICAL_MODE_SAVED_PM_EDIT"),
        content = { Icon(Icons.Filled.Edit, contentDescription = null) }
    )

    @Composable
    fun PaymentMethodsContent(
        holder: PaymentContextHolder
    ) {
        val context: Context = LocalContext.current
        // remember keeps one ImageLoader across recompositions. It is built from the application
        // context, so it does not hold on to the Activity.
        val imageLoader = remember {
            ImageLoader(context.applicationContext, 30)
        }
        // Collects uiState only while the lifecycle is at least STARTED, and recomposes this
        // function on each new snapshot.
        val state by holder.uiState.collectAsStateWithLifecycle()
        // enabled is the inverse of state.flag, so the rows are disabled while flag is true.
        PaymentMethodList(
            list = state.methods as ArrayList<PaymentMethodItem>,
            holder = state.selected,
            state = state.editState,
            fleet = state.selection,
            enabled = !state.flag,
            onFirst = { holder.onViewMoreClick() },
            onSecond = { holder.onEditClick() },
            onThird = { holder.onEditPaymentMethodClick(it) },
            onFourth = { holder.onPaymentMethodClick(it) },
            imageLoader = imageLoader,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
    }

    @Composable
    fun PaymentMethodList(
        list: ArrayList<PaymentMethodItem>,
        holder: SavedPaymentMethod?,
        state: RatingState,
        fleet: PaymentSelection?,
        enabled: Boolean,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        onThird: (SavedPaymentMethod) -> Unit,
        onFourth: (SavedPaymentMethod) -> Unit,
        imageLoader: ImageLoader,
        modifier: Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val style = MaterialTheme.typography.titleLarge
            val color = LocalAppColors.current.textSecondary
            // The saved-method block and its two headings appear only when a saved method exists.
            // Its row counts as selected when the current selection is a SavedPaymentSelection,
            // and tapping it calls onFourth with that method.
            if (holder != null) {
                Text(text = stringResource(2132018284), color = color, style = style)
                SavedPaymentMethodRow(
                    holder,
                    LocalContext.current.resources,
                    enabled,
                    fleet is SavedPaymentSelection,
                    onClick = { onFourth(holder) },
                    trailingContent = { ContentForState(holder, state, onFirst, onSecond, onThird) }
                )
                Text(text = stringResource(2132018227), color = color, style = style)
            }
            val promoId = fleet
            // Position of the selected method in the list, or -1 when none or a saved method is selected
            val payIndex = remember(fleet, list) {
                var result = -1
                // A saved selection is shown in the row above, so it is never searched for in the
                // list.
                if (promoId != null && promoId !is SavedPaymentSelection) {
                    val activeKey = PaymentUtils.getSelectedKey(promoId)
                    var i = 0
                    // The linear scan stops at the first matching id, so with duplicate ids the
                    // earliest index wins. For example, a key equal to list[2].id gives 2. The
                    // block reruns only when fleet or list changes.
                    while (i < list.size) {
                        val item = list.get(i)
                        if (item.id == activeKey) {
                            result = i
                            break
                        }
                        i++
                    }
                }
                result
            }
            ScannerUi(list, payIndex, enabled, imageLoader, null)
        }
    }

    @Composable
    fun ViewMoreButton(
        content: () -> Unit
    ) = SupportSheet(
        onClick = content,
        modifier = Modifier.testTag("TEST_TAG_VIEW_MORE"),
        content = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) }
    )

    @Composable
    fun ContentForState(
        holder: SavedPaymentMethod,
        state: RatingState,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        onThird: (SavedPaymentMethod) -> Unit
    ) {
        // Picks the trailing button. LOADING edits this specific method through onThird, ERROR
        // calls onSecond, and LOADED shows the view-more arrow. SUBMITTING and any other state
        // show nothing.
        when (state) {
            RatingState.SUBMITTING -> {}
            RatingState.LOADING -> SavedPmEditButton({ onThird(holder) })
            RatingState.ERROR -> SavedPmEditButton(onSecond)
            RatingState.LOADED -> ViewMoreButton(onFirst)
            else -> {}
        }
    }

    /**
     * Builds a [NavigateToCommand] to the scan code route, with [args] encoded as JSON in the path.
     */
    public fun NavigateWithArgs(args: ScanCodeArgs): NavigateToCommand {
        // A new Moshi instance and adapter are built on every call.
        val jsonResult = Moshi.Builder().build().adapter(ScanCodeArgs::class.java).toJson(args)
        // % must be escaped before +, otherwise the % in the inserted %2B would itself become
        // %252B. URLEncoder then encodes the result again, so a JSON value 1+2 ends up as 1%252B2
        // in the path.
        val json = jsonResult.replace("%", "%25").replace("+", "%2B")
        val encoded = URLEncoder.encode(json, "utf-8")
        // URLEncoder escapes / as %2F, so the inserted JSON cannot add path segments to the route.
        val path = "scanCodeRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encoded)
        // Single-top launch avoids stacking a second copy of the destination when it is already on
        // top. Saved state is not restored.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(false)
            .setPopUpTo(-1, false, false)
            .build()
        return NavigateToCommand(path, navOptions, null)
    }

    /**
     * Throws a NullPointerException naming the first null index among the first count elements. A
     * count of zero or less checks nothing. A count above array.size throws
     * ArrayIndexOutOfBoundsException once the scan passes the end without finding a null.
     */
    fun checkElementsNotNull(count: Int, array: Array<Any?>) {
        for (i in 0 until count) {
            if (array[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }
}
