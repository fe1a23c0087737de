/*
 * Populates the builder passed to invoke, which must be a y1.v_2 that is also a y1.j_2. It first
 * sets two properties derived from conversation.a and session.b. Then it registers a chain of
 * action entries, each wrapping its own action object built from the same constructor fields. Some
 * entries depend on showHeader, on isCompact and on A1.F_2.b(session.b).
 */
package app.dispatch

import C0.N_2
import G1.D_2
import G1.n_2
import G1.q_2
import G1.w_2

// Registers the field's semantics properties and actions on the receiver.
class ChatScreenSetup(
    val conversation: D_2,
    val session: w_2,
    val showHeader: Boolean,
    val layout: n_2,
    val isCompact: Boolean,
    val callbacks: TextFieldState,
    val navigator: q_2,
    val theme: N_2,
    val listener: androidx.compose.ui.focus.FocusRequester,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The cast throws ClassCastException if the argument is not a y1.v_2, before any property
        // is set.
        val semanticsBuilder = p1 as y1.v_2
        y1.q_2.y.a(semanticsBuilder, conversation.a)
        y1.q_2.z.a(semanticsBuilder, A1.F_2(session.b))
        // This property is set, with Unit as its value, only when the header is hidden; with
        // showHeader true the key is never added.
        if (!showHeader) {
            val propertyKey = y1.q_2.j
            (semanticsBuilder as y1.j_2).j(propertyKey, Unit)
        }
        y1.s_2.c(semanticsBuilder, StateQuery(callbacks, 2))
        // This bare cast narrows semanticsBuilder to y1.j_2 for every later j call. It throws here
        // if the builder does not also implement that type.
        semanticsBuilder as y1.j_2
        val actionKey = y1.i_2.h
        val defaultEmptyPlaceholderModifier = DefaultEmptyPlaceholder(isCompact, showHeader, callbacks, semanticsBuilder)
        semanticsBuilder.j(actionKey, y1.a_2(null, defaultEmptyPlaceholderModifier))
        semanticsBuilder.j(y1.i_2.l, y1.a_2(null, EmptyStateModifier(isCompact, showHeader, callbacks, semanticsBuilder, session)))
        val customPlaceholder = CustomPlaceholderAction(0, navigator, session, theme, callbacks, showHeader)
        semanticsBuilder.j(y1.i_2.g, y1.a_2(null, customPlaceholder))
        val collapsingToolbarLayoutState = LayoutStateAction(1, callbacks, layout)
        // The value from layout.e is set on the builder before the action that also holds layout
        // is registered under key m.
        semanticsBuilder.j(y1.q_2.A, G1.m_2(layout.e))
        semanticsBuilder.j(y1.i_2.m, y1.a_2(null, collapsingToolbarLayoutState))
        y1.s_2.d(semanticsBuilder, ListenerAction(callbacks, listener, isCompact, 0))
        val emptyStatePlaceholder = PlaceholderAction(theme, 1)
        semanticsBuilder.j(y1.i_2.c, y1.a_2(null, emptyStatePlaceholder))
        // Keys n and o are registered only when A1.F_2.b(session.b) is false, and o also needs a
        // shown header in non-compact mode. For example, showHeader true, isCompact false and that
        // check false registers c, n, o and p.
        if (!A1.F_2.b(session.b)) {
            val reasonsForCancellation = PlaceholderAction(theme, 2)
            semanticsBuilder.j(y1.i_2.n, y1.a_2(null, reasonsForCancellation))
            if (showHeader && !isCompact) {
                val noResultsPlaceholder = PlaceholderAction(theme, 3)
                semanticsBuilder.j(y1.i_2.o, y1.a_2(null, noResultsPlaceholder))
            }
        }
        // Key p depends only on showHeader and isCompact, not on the session check, so it can be
        // present while n and o are absent.
        if (showHeader && !isCompact) {
            val phoneNumberPlaceholder = PlaceholderAction(theme, 0)
            semanticsBuilder.j(y1.i_2.p, y1.a_2(null, phoneNumberPlaceholder))
        }
    }
}
