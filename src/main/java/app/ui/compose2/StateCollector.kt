/*
 * Adapts block into a suspend function taking a (value, token) pair, supplying owner.holder as the
 * first argument.
 */
package app.ui.compose2

fun StateCollector(block: suspend (SignalHolder, SignalValue, SignalToken) -> Unit, owner: SignalOwner): suspend (Pair<SignalValue, SignalToken>) -> Unit = { pair: Pair<SignalValue, SignalToken> ->
    block(owner.holder, pair.first, pair.second)
}
