/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * composer. The first constructor keeps the kind it is given, with the callback in payload and the
 * modifier in modifier. The second always sets kind 2 and swaps the slots, putting the text in
 * payload and onClick in modifier. invoke chooses the target by kind and casts the slots back, so
 * each slot's content must match what its kind expects.
 */
package app.payment.compose

import app.ui2.ManageItemComponents
import app.ui2.PaymentMethodsMarker

class DispatchingLambda : (L0.m_2, Int) -> Unit {
    /**
     * A kind of 0 calls selectionButton, 1 calls selectionIconButton, and any other value calls
     * PaymentMethodsMarker.render.
     */
    private val kind: Int
    private val elevation: Float
    private val enabled: Boolean
    private val checked: Boolean
    /**
     * This is typed Any? because its content depends on the constructor: a callback for kinds 0
     * and 1, and a String for kind 2.
     */
    private val payload: Any?
    private val modifier: Any?
    private val flags: Int

    constructor(
        elevation: Float,
        enabled: Boolean,
        checked: Boolean,
        onCheckedChange: (Any?) -> Unit,
        modifier: X0.m_2,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.elevation = elevation
        this.enabled = enabled
        this.checked = checked
        this.payload = onCheckedChange
        this.modifier = modifier
        this.flags = flags
    }

    constructor(
        text: String,
        enabled: Boolean,
        checked: Boolean,
        elevation: Float,
        onClick: () -> Unit,
        flags: Int
    ) {
        this.kind = 2
        this.payload = text
        this.enabled = enabled
        this.checked = checked
        this.elevation = elevation
        this.modifier = onClick
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: L0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                // flags is ORed with 1 before it passes through L0.r_2.f0, and the same step is
                // repeated in each branch.
                val flags = L0.r_2.f0(flags or 1)
                val checked = checked
                val function = payload as (Any?) -> Unit
                ManageItemComponents.selectionButton(
                    elevation,
                    enabled,
                    checked,
                    function,
                    modifier as X0.m_2,
                    composer,
                    flags
                )
            }
            1 -> {
                val flags = L0.r_2.f0(flags or 1)
                val checked = checked
                val function = payload as (Any?) -> Unit
                ManageItemComponents.selectionIconButton(
                    elevation,
                    enabled,
                    checked,
                    function,
                    modifier as X0.m_2,
                    composer,
                    flags
                )
            }
            else -> {
                // This branch is reached by the second constructor and by the first when kind is
                // neither 0 nor 1. In the second case payload holds a function and the String cast
                // throws, so the first constructor must be given 0 or 1.
                val flags = L0.r_2.f0(flags or 1)
                val elevation = elevation
                val function = modifier as () -> Unit
                PaymentMethodsMarker.render(
                    payload as String,
                    enabled,
                    checked,
                    elevation,
                    function,
                    composer,
                    flags
                )
            }
        }
    }
}
