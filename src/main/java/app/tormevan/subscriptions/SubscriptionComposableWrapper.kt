/*
 * Holds five untyped argument slots plus a kind, and on invoke casts those slots to whatever the
 * chosen composable expects. The meaning of each slot changes with kind, so a constructor must put
 * each argument in exactly the slot its branch reads. A mismatched type surfaces only at
 * composition, as a ClassCastException. The secondary constructors cover kinds 1, 3, 4 and 5.
 * Kinds 0, 2 and the fallback branch can only be built through the primary constructor.
 */
package app.tormevan.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.InfoSection
import components.PricingContent
import components.PurchaseSuccessCard
import components.showRideItems
import display.DisplaySettings
import elements.DetailsSection
import pricing.PricingState
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.subscription.Subscription
import sections.SectionData
import ui.dropdown.SelectionCallbacks
import ui.SubscriptionAreaField
import ui.subscriptionCard

// Content shared by several composables; kind selects which one is called with the stored arguments.
@Suppress("UNCHECKED_CAST")
class SubscriptionComposableWrapper(
    private val first: Any?,
    private val enabled: Boolean,
    private val extra: Any?,
    private val text: Any?,
    private val second: Any?,
    private val changedBits: Int,
    private val kind: Int
) {

    /**
     * Kind 3 stores the label in first and the display settings in second. PurchaseSuccessCard
     * reads them back in the reverse order, settings first and label last.
     */
    constructor(
        displaySettings: DisplaySettings,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
        label: String,
        changedBits: Int
    ) : this(label, enabled, onClick, text, displaySettings, changedBits, 3)

    /**
     * Kind 5 stores the history in first, the action callback in extra and the display settings in
     * second, which matches the order InfoSection reads them.
     */
    constructor(
        displaySettings: DisplaySettings,
        history: RideHistory,
        onAction: (Any?) -> Unit,
        enabled: Boolean,
        text: String,
        changedBits: Int
    ) : this(history, enabled, onAction, text, displaySettings, changedBits, 5)

    /**
     * Kind 1 stores value in first and the modifier in second. The branch then passes text before
     * value, restoring the caller's order.
     */
    constructor(
        text: String,
        value: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        changedBits: Int
    ) : this(value, enabled, onClick, text, modifier, changedBits, 1)

    /**
     * Kind 4 reuses the text slot for the item list and second for the selection callback, so
     * PricingContent gets text as its list.
     */
    constructor(
        enabled: Boolean,
        state: PricingState,
        items: List<*>,
        onSelect: (Any?) -> Unit,
        onClick: () -> Unit,
        changedBits: Int
    ) : this(state, enabled, onClick, items, onSelect, changedBits, 4)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 to 5 falls through to the DetailsSection branch, so an unexpected
        // value is not rejected; it is treated as that layout.
        when (kind) {
            0 -> {
                subscriptionCard(
                    first as Subscription,
                    enabled,
                    extra as () -> Unit,
                    text as String,
                    second as DisplaySettings
                )
            }
            1 -> {
                SubscriptionAreaField(
                    text as String,
                    first as String,
                    extra as () -> Unit,
                    second as Modifier,
                    enabled
                )
            }
            // Kind 2 expects a Set in first, a List in extra and SelectionCallbacks in the text
            // slot.
            2 -> {
                showRideItems(
                    first as Set<*>,
                    enabled,
                    extra as List<*>,
                    text as SelectionCallbacks,
                    second as Modifier
                )
            }
            3 -> {
                PurchaseSuccessCard(
                    second as DisplaySettings,
                    text as String,
                    extra as () -> Unit,
                    enabled,
                    first as String
                )
            }
            4 -> {
                PricingContent(
                    enabled,
                    first as PricingState,
                    text as List<*>,
                    second as (Any?) -> Unit,
                    extra as () -> Unit
                )
            }
            5 -> {
                InfoSection(
                    second as DisplaySettings,
                    first as RideHistory,
                    extra as (Any?) -> Unit,
                    enabled,
                    text as String
                )
            }
            else -> {
                // The fallback expects a Modifier in extra and callbacks in both text and second,
                // a different slot layout from every numbered kind.
                DetailsSection(
                    first as SectionData,
                    enabled,
                    extra as Modifier,
                    text as (Any?) -> Unit,
                    second as (Any?) -> Unit
                )
            }
        }
    }
}
