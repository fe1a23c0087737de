/*
 * Builds an expandable details card for the selected map item, and places map markers whose icons
 * are composable content drawn into a bitmap. For the card, bindExpandableSection obtains a
 * DetailsViewModel and reads its ui and form state. It hands them to expandableSectionCard, which
 * stacks showLabeledValue above showAnimatedPanel and shares one focus requester with the panel.
 * For markers, renderComposableToBitmap produces an icon and passes it to placeMarker, which emits
 * a node whose position is read from a state such as the one rememberMarkerPositionState returns.
 * Every function reads per-parameter 3-bit fields from its changed arguments, starting at bit 1,
 * and repacks them when it forwards to another function here, so parameter order and masks must
 * change together.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.maps.model.LatLng
import java.util.Arrays

/**
 * Declares no properties, so any state these functions keep lives in the slots reached through the
 * composer passed to each call.
 */
object MapComposables {

    // Clickable header row: a toggle indicator followed by a title and the item name.
    @JvmStatic
    fun showLabeledValue(
        name: String,
        expanded: Boolean,
        enabled: Boolean,
        contentAlpha: Float,
        onClick: ig.a_2<*>,
        composer: L0.m_2,
        changed: Int
    ) {
        // Each function first casts the composer to L0.q_2, so a composer of any other type fails
        // with ClassCastException before anything else runs.
        val composerImpl = composer as L0.q_2
        composerImpl.b0(136966845)
        var dirty: Int
        // dirty starts from changed. When name's field (bits 1-3, mask 0xe) is zero, g(name) picks
        // 4 or 2. For example, changed = 0 with g true gives dirty = 4.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(name)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The same test repeats for expanded (bits 4-6), enabled (7-9), contentAlpha (10-12) and
        // onClick (13-15). Each takes the higher value (32, 256, 2048, 16384) when its check
        // returns true.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.h(expanded)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.h(enabled)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.d(contentAlpha)) 2048 else 1024)
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.i(onClick)) 16384 else 8192)
        }
        // 9362 is 0x2492, the value 2 in each of the five fields. Only when the masked dirty bits
        // equal exactly that and G() returns true is U() called instead of emitting the row. A
        // single field holding 4 forces the else branch.
        if ((0xb6db and dirty) == 9362 && composerImpl.G()) {
            composerImpl.U()
        } else {
            val emptyModifier = X0.j_2.a
            composerImpl.a0(2029143228)
            // The click slot is rebuilt only when onClick's field holds 16384 (bit 14) or the slot
            // still equals L0.l.a. Otherwise the stored value is reused.
            val onClickChanged = (0xe000 and dirty) == 16384
            var clickSlot = composerImpl.P()
            if (onClickChanged || clickSlot === L0.l.a) {
                clickSlot = A0.v_2(onClick, 18)
                composerImpl.l0(clickSlot)
            }
            val rowClick = clickSlot as ig.a_2<*>
            composerImpl.t(false)
            val rowModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.f(6, emptyModifier, rowClick, null, enabled), 16f
            )
            // The row is emitted in a fixed order: policy, hash and locals are read first, then
            // o(nodeConstructor) runs when O is true and o0() otherwise, and then the setters
            // follow. The column below and the box in expandableSectionCard repeat this order.
            composerImpl.a0(693286680)
            val rowPolicy = s0.g0_2.a(s0.m_2.a, X0.a_2.j, composerImpl)
            composerImpl.a0(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.p()
            val nodeConstructor = s1.i_2.b
            val rowContent = app.functional2.W_2.i(rowModifier)
            val validApplier = composerImpl.a is L0.d_2
            if (!validApplier) {
                L0.r_2.M()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = s1.i_2.e
            L0.r_2.b0(composerImpl, setMeasurePolicy, rowPolicy)
            val setLocals = s1.i_2.d
            L0.r_2.b0(composerImpl, setLocals, rowLocals)
            val setHash = s1.i_2.f
            // The hash setter runs when O is true, or when the value from P() differs from rowHash
            // by k_2.a. It is skipped while the stored hash matches.
            if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.P(), rowHash)) {
                Hc.h_2.x(rowHash, composerImpl, rowHash, setHash)
            }
            Hc.h_2.y(0, rowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
            // dirty bits 4-6 (expanded) shift down to 1-3, bits 7-9 (enabled) shift up to 10-12,
            // and 0x1b0 adds bits 4, 5, 7 and 8. For example, dirty = 0x120 gives 0x4 | 0x800 |
            // 0x1b0 = 0x9b4.
            Z4_2.a(
                ((dirty shl 3) and 0x1c00) or (((dirty shr 3) and 0xe) or 0x1b0), 0, composerImpl,
                androidx.compose.foundation.layout.a_2.o(emptyModifier, 0.0f, 0.0f, 8f, 0.0f, 11), expanded, enabled
            )
            composerImpl.a0(-483455358)
            val columnPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
            composerImpl.a0(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.p()
            val columnContent = app.functional2.W_2.i(emptyModifier)
            if (!validApplier) {
                L0.r_2.M()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
            L0.r_2.b0(composerImpl, setLocals, columnLocals)
            if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.P(), columnHash)) {
                Hc.h_2.x(columnHash, composerImpl, columnHash, setHash)
            }
            Hc.h_2.y(0, columnContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
            // Title and subtitle take the same color from colorsLocal through d1.s_2.c with
            // contentAlpha, so both lines follow contentAlpha together.
            val title = e7.m4_2.c(composerImpl, 2132018168)
            val typographyLocal = D0.z4_2.b
            val titleStyle = androidx.compose.ui.text.TextStyle.b(
                (composerImpl.m(typographyLocal) as D0.y4_2).i, 0L, 0L, F1.z_2.p, null, 0L, null, 0L, null, null,
                16777211
            )
            val colorsLocal = D0.k0_2.a
            D0.x4_2.b(
                title, null, d1.s_2.c(contentAlpha, (composerImpl.m(colorsLocal) as D0.i0_2).f()), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530
            )
            // name is the only format argument of the subtitle resource, so it appears in the
            // second line, not in the title.
            val subtitle = e7.m4_2.b(2132018304, arrayOf<Any?>(name), composerImpl)
            val subtitleModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13
            )
            val subtitleStyle = (composerImpl.m(typographyLocal) as D0.y4_2).i
            D0.x4_2.b(
                subtitle, subtitleModifier, d1.s_2.c(contentAlpha, (composerImpl.m(colorsLocal) as D0.i0_2).f()),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0,
                65528
            )
            // One z call follows each of the two layout blocks opened above, column first, then
            // row.
            Hc.h_2.z(composerImpl, false, true, false, false)
            Hc.h_2.z(composerImpl, false, true, false, false)
        }
        // The object stored in scope.d keeps the caller's changed rather than dirty, together with
        // every argument.
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = app.payment.compose.O0_2(name, expanded, enabled, contentAlpha, onClick, changed)
        }
    }

    // Animated panel shown below the header while the section is expanded.
    @JvmStatic
    fun showAnimatedPanel(
        visible: Boolean,
        enabled: Boolean,
        editMode: mode.EditMode?,
        nameEditable: Boolean,
        formState: form.FormState?,
        pager: E4.s_2,
        options: ui.dropdown.T0_2<*>,
        query: ce.a0_2<*>,
        results: ui.dropdown.T0_2<*>,
        focusRequester: androidx.compose.ui.focus.FocusRequester,
        composer: L0.m_2,
        changed: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(1587095792)
        // panelState has no inputs and uses details.d_2.n as initializer, so no argument feeds it.
        // pagerState is read from pager.c.
        val panelState = app.camera.compose.N_2.c(arrayOfNulls<Any>(0), null, null, details.d_2.n, composerImpl, 6) as L0.W_2<*>
        val pagerState = app.ride.ui.H_2.a(pager.c as le.b_2<*>, composerImpl)
        // Flags keep visible's bits 1-3 from changed and add 0x30000 (bits 16-17). All other
        // arguments travel inside the T0.f_2.b lambda. For example, changed = 0x4 gives 0x30004.
        androidx.compose.animation.a_2.e(
            visible, null, null, null, null,
            T0.f_2.b(
                composerImpl, -195510504,
                details.x_2(
                    options, query, results, editMode, enabled, nameEditable, formState, panelState,
                    focusRequester, pagerState
                )
            ),
            composerImpl,
            (changed and 0xe) or 0x30000, 30
        )
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = details.y_2(
                visible, enabled, editMode, nameEditable, formState, pager, options, query, results,
                focusRequester, changed
            )
        }
    }

    // Creates the details view model for the selected item and shows its expandable card.
    @JvmStatic
    fun bindExpandableSection(
        selectionState: state.SelectionState,
        enabled: Boolean,
        onStateChanged: Function1<*, *>,
        modifier: X0.m_2?,
        composer: L0.m_2,
        changed: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(1753331698)
        var dirty: Int
        // Same dirty scheme as showLabeledValue: selectionState uses bits 1-3, enabled 4-6,
        // onStateChanged 7-9 and modifier 10-12.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(selectionState)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.h(enabled)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.i(onStateChanged)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
        }
        // 1170 is 0x492, the value 2 in all four fields. Only then, with G() true, is U() called.
        if ((dirty and 0x16db) == 1170 && composerImpl.G()) {
            composerImpl.U()
        } else {
            // When nothing is selected, the body emits nothing, but the scope object below is
            // still stored.
            val item = selectionState.selected.value as model.MapItem?
            if (item != null) {
                val initializer = details.f_2(0, item)
                composerImpl.a0(1729797275)
                // Throws IllegalStateException when S2.b_2.a returns no owner. Owners of type
                // androidx.lifecycle.w_2 supply their own default creation extras; any other owner
                // gets R2.a_2.b.
                val owner = S2.b_2.a(composerImpl)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val extras = if (owner is androidx.lifecycle.w_2) owner.defaultViewModelCreationExtras else R2.a_2.b
                val created = app.ride.ui.W3_2.b(
                    details.DetailsViewModel::class.java, owner, null, initializer, extras, composerImpl
                )
                composerImpl.t(false)
                val viewModel = created as details.DetailsViewModel
                val uiState = app.ride.ui.H_2.a(viewModel.uiState, composerImpl)
                val formState = app.ride.ui.H_2.a(viewModel.formState, composerImpl)
                // currentState is read as nullable, but the reads further down cast uiState.value
                // to a non-null DetailsUiState, so the flow must hold a value by then.
                val currentState = uiState.value as details.DetailsUiState?
                composerImpl.a0(-1349312219)
                // Kotlin's or on Booleans evaluates both sides, so g(uiState) runs even when
                // onStateChanged's field (256, bit 8) already forces a new effect object.
                val effectChanged = ((dirty and 0x380) == 256) or composerImpl.g(uiState)
                var effectSlot = composerImpl.P()
                if (effectChanged || effectSlot === L0.l.a) {
                    effectSlot = details.z_2(uiState, null, onStateChanged)
                    composerImpl.l0(effectSlot)
                }
                val notifyState = effectSlot as ig.d_2<*, *, *>
                composerImpl.t(false)
                // notifyState goes to L0.r_2.f together with currentState. The following call
                // pairs the focus and text-input object with mode instead, so the two effects
                // follow different values.
                L0.r_2.f(composerImpl, notifyState, currentState)
                val focusManager = composerImpl.m(t1.f0_2.f) as b1.e_2
                val textInput = composerImpl.m(t1.f0_2.l) as G1.x_2
                val modeKey = (uiState.value as details.DetailsUiState).mode
                L0.r_2.f(composerImpl, details.A_2(focusManager, textInput, uiState, null), modeKey)
                val title = (uiState.value as details.DetailsUiState).name
                val currentMode = (uiState.value as details.DetailsUiState).mode
                val expanded = (uiState.value as details.DetailsUiState).expanded
                // nameEditable depends only on settings.editableFields containing
                // DetailsField.Name, not on the current mode.
                val nameEditable = viewModel.settings.editableFields.contains(details.DetailsField.Name)
                // currentForm may be null and is passed on unchanged. The toggle reference below
                // names DetailsViewModel.toggleExpanded by string and by the signature
                // "toggleExpanded()V", so renaming that method means updating both strings.
                val currentForm = formState.value as form.FormState?
                val toggleExpanded = Hh.c_2(
                    0, viewModel, details.DetailsViewModel::class.java, "toggleExpanded", "toggleExpanded()V", 0, 12
                )
                val query = viewModel.query
                val results = viewModel.results
                // 0x9240 sets the top bit of the pager, options, query and results fields (bits 6,
                // 9, 12, 15). dirty's enabled field moves from bits 4-6 to 19-21, and modifier
                // moves from 10-12 to changed1 bits 4-6. For example, dirty = 0x20 adds 0x100000.
                expandableSectionCard(
                    title, viewModel.pager, viewModel.options, query, results, currentMode, enabled, expanded,
                    nameEditable, currentForm, toggleExpanded, modifier, composerImpl,
                    0x9240 or ((dirty shl 15) and 0x380000),
                    (dirty shr 6) and 0x70, 0
                )
            }
        }
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = details.B_2(selectionState, enabled, onStateChanged, modifier, changed, 0)
        }
    }

    // Card holding the header and the animated panel; brought into view when it gains focus.
    @JvmStatic
    fun expandableSectionCard(
        name: String,
        pager: E4.s_2,
        options: ui.dropdown.T0_2<*>,
        query: ce.a0_2<*>,
        results: ui.dropdown.T0_2<*>,
        editMode: mode.EditMode?,
        enabled: Boolean,
        expanded: Boolean,
        nameEditable: Boolean,
        formState: form.FormState?,
        onToggleExpanded: ig.a_2<*>,
        modifier: X0.m_2?,
        composer: L0.m_2,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(27226494)
        val emptyModifier = X0.j_2.a
        val rootModifier: X0.m_2?
        if ((defaults and 0x800) != 0) {
            rootModifier = emptyModifier
        } else {
            rootModifier = modifier
        }
        // The scope holder is created only while the slot equals L0.l.a, so one coroutine scope is
        // kept across calls. It is later cast to yg.e_2 for the focus callback.
        val scopeSlot = Rc.H_2.h(composerImpl, 773894976, -492369756)
        val empty = L0.l.a
        val scopeHolder = if (scopeSlot === empty) Rc.H_2.g(L0.r_2.E(composerImpl), composerImpl) else scopeSlot
        composerImpl.t(false)
        val coroutineScope = (scopeHolder as L0.y_2).a
        // focusRequester and bringIntoView are created only when their slots are empty and depend
        // on no argument, so each keeps one instance for the card.
        var requesterSlot = ce.i0_2.n(composerImpl, false, -2081381572)
        if (requesterSlot === empty) {
            requesterSlot = androidx.compose.ui.focus.FocusRequester()
            composerImpl.l0(requesterSlot)
        }
        val focusRequester = requesterSlot as androidx.compose.ui.focus.FocusRequester
        var relocationSlot = ce.i0_2.n(composerImpl, false, -2081381499)
        if (relocationSlot === empty) {
            relocationSlot = x0.g_2()
            composerImpl.l0(relocationSlot)
        }
        val bringIntoView = relocationSlot as x0.e_2
        composerImpl.t(false)
        composerImpl.a0(-2081381431)
        // expanded occupies bits 22-24. The first clause holds when those bits are all clear or
        // bit 24 is set, and h(expanded) then decides. The second clause holds when bit 23 is set
        // and bit 22 clear. 0x800000 rebuilds without calling h; 0xc00000 satisfies neither
        // clause.
        val expandedChanged = (((changed and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.h(expanded)) ||
            (changed and 0xc00000) == 8388608
        var focusSlot = composerImpl.P()
        if (expandedChanged || focusSlot === empty) {
            focusSlot = details.C_2(expanded, focusRequester, null)
            composerImpl.l0(focusSlot)
        }
        val requestFocus = focusSlot as ig.d_2<*, *, *>
        composerImpl.t(false)
        // Moves expanded's bits 22-24 down to 1-3, the visible field of showAnimatedPanel. For
        // example, 0x800000 >> 21 = 4.
        val visibleFlags = (changed shr 21) and 0xe
        L0.r_2.f(composerImpl, requestFocus, expanded)
        val contentAlpha: Float
        // contentAlpha comes from e4_2.c when enabled and from e4_2.b otherwise. Each branch sits
        // under its own a0 key.
        if (enabled) {
            composerImpl.a0(-2081381292)
            contentAlpha = e4_2.c(composerImpl, 0)
        } else {
            composerImpl.a0(-2081381269)
            contentAlpha = e4_2.b(composerImpl, 0)
        }
        composerImpl.t(false)
        // The shadow shape and the background shape are both built from the corner in LocalShapes,
        // so the shadow outline and the surface share one shape.
        val shadow = theme.AppTheme.shadow(false, composerImpl, 48)
        val shapesLocal = theme.AppTheme.LocalShapes
        val shadowShape = z0.i_2.b((composerImpl.m(shapesLocal) as theme.AppShapes).corner)
        val shadowColor = shadow.b
        // The chain applies the shadow, then the surface background, then the focus callback built
        // from expanded, the scope and bringIntoView, and last the relocation modifier. The focus
        // callback and the relocation modifier must receive the same bringIntoView instance.
        val cardModifier = androidx.compose.foundation.relocation.a_2.a(
            androidx.compose.ui.focus.a_2.d(
                androidx.compose.foundation.a_2.b(
                    d7.i3_2.c(rootModifier, shadow.a, shadowColor, shadowShape),
                    theme.AppTheme.colors(composerImpl).surface,
                    z0.i_2.b((composerImpl.m(shapesLocal) as theme.AppShapes).corner)
                ),
                J0.I0_2(expanded, coroutineScope as yg.e_2, bringIntoView, 1)
            ),
            bringIntoView
        )
        composerImpl.a0(733328855)
        val boxPolicy = s0.r_2.c(X0.a_2.a, false, composerImpl)
        composerImpl.a0(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.p()
        val nodeConstructor = s1.i_2.b
        val boxContent = app.functional2.W_2.i(cardModifier)
        val validApplier = composerImpl.a is L0.d_2
        if (!validApplier) {
            L0.r_2.M()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy = s1.i_2.e
        L0.r_2.b0(composerImpl, setMeasurePolicy, boxPolicy)
        val setLocals = s1.i_2.d
        L0.r_2.b0(composerImpl, setLocals, boxLocals)
        val setHash = s1.i_2.f
        if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.P(), boxHash)) {
            Hc.h_2.x(boxHash, composerImpl, boxHash, setHash)
        }
        Hc.h_2.y(0, boxContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
        // The inner column gets the full-width modifier, the corner shape and contentAlpha, so the
        // header and panel inherit the same alpha value chosen above.
        val columnModifier = e7.m4_2.a(
            e7.n4_2.a(
                androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f),
                z0.i_2.b((composerImpl.m(shapesLocal) as theme.AppShapes).corner)
            ),
            contentAlpha
        )
        composerImpl.a0(-483455358)
        val columnPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
        composerImpl.a0(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.p()
        val columnContent = app.functional2.W_2.i(columnModifier)
        if (!validApplier) {
            L0.r_2.M()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.o0()
        }
        L0.r_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
        L0.r_2.b0(composerImpl, setLocals, columnLocals)
        if (composerImpl.O || !kotlin.jvm.internal.k_2.a(composerImpl.P(), columnHash)) {
            Hc.h_2.x(columnHash, composerImpl, columnHash, setHash)
        }
        Hc.h_2.y(0, columnContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
        // Header flags: name's bits 1-3 stay in place, expanded moves from 22-24 to 4-6, enabled
        // from 19-21 to 7-9, and onToggleExpanded from changed1 bits 1-3 to 13-15. contentAlpha's
        // field stays zero.
        showLabeledValue(
            name, expanded, enabled, contentAlpha, onToggleExpanded, composerImpl,
            (changed and 0xe) or ((changed shr 18) and 0x70) or ((changed shr 12) and 0x380) or
                ((changed1 shl 12) and 0xe000)
        )
        // Panel flags: enabled (19-21), editMode (16-18), nameEditable (25-27) and formState
        // (28-30) shift into bits 4-15. pager moves from 4-6 to 16-18 and query from 10-12 to
        // 22-24. Constants set bits 18, 21, 24 and 27, and bits 28-29 for focusRequester.
        val shiftedRight = changed shr 15
        val shiftedLeft = changed shl 12
        showAnimatedPanel(
            expanded, enabled, editMode, nameEditable, formState, pager, options, query, results, focusRequester,
            composerImpl,
            visibleFlags or 0x38200000 or (shiftedRight and 0x70) or ((changed shr 9) and 0x380) or
                (shiftedRight and 0x1c00) or (shiftedRight and 0xe000) or 0x40000 or (0x70000 and shiftedLeft) or
                0x1000000 or (shiftedLeft and 0x1c00000)
        )
        Hc.h_2.z(composerImpl, false, true, false, false)
        // o is called with the same arguments as the z above, and its result serves as the scope
        // here, where the other functions use x().
        val scope = Hc.h_2.o(composerImpl, false, true, false, false)
        if (scope != null) {
            scope.d = details.E_2(
                name, pager, options, query, results, editMode, enabled, expanded, nameEditable, formState,
                onToggleExpanded, rootModifier, changed, changed1, defaults
            )
        }
    }

    // Draws the content offscreen into a bitmap and places it on the map as the marker icon.
    @JvmStatic
    fun renderComposableToBitmap(
        keys: Array<Any?>,
        markerState: k9.b0_2,
        label: String?,
        alpha: Float,
        anchor: Long,
        draggable: Boolean,
        flat: Boolean,
        infoWindowAnchor: Long,
        rotation: Float,
        snippet: String?,
        tag: Any?,
        title: String?,
        visible: Boolean,
        zIndex: Float,
        onClick: Function1<*, *>,
        onInfoWindowClick: Function1<*, *>,
        onInfoWindowClose: Function1<*, *>,
        onInfoWindowLongClick: Function1<*, *>,
        content: T0.a_2,
        composer: L0.m_2,
        changed: Int,
        changed1: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(228528826)
        val centeredInfoAnchor = X_2.a(0.5f, 0.0f)
        val noInfoClick = k9.c_2.n
        val noInfoClose = k9.c_2.o
        val noInfoLongClick = k9.c_2.p
        // Arrays.copyOf makes a new array, so later writes to the caller's keys do not alter the
        // keys gathered here.
        val keysCopy = Arrays.copyOf(keys, keys.size)
        // content is wrapped through Bj.f_2 and T0.f_2.b. L0.r_2.X yields a holder whose value is
        // used below both as a key and as the ComposeView content.
        val wrappedContent = T0.f_2.b(composerImpl, 398603897, Bj.f_2(content, 19))
        composerImpl.a0(1029749567)
        val parent = composerImpl.m(t1.P_2.f) as ViewGroup
        val compositionContext = L0.r_2.W(composerImpl)
        val currentContent = L0.r_2.X(wrappedContent, composerImpl)
        // rememberKeys receives parent, compositionContext and the current content first, and
        // spread.a then gets the caller's keys. allKeys is the array form of that list.
        val spread = F.k0_2(4)
        val rememberKeys = spread.a
        rememberKeys.add(parent)
        rememberKeys.add(compositionContext)
        rememberKeys.add(currentContent.value as ig.d_2<*, *, *>)
        spread.a(keysCopy)
        val allKeys = rememberKeys.toArray(arrayOfNulls<Any>(rememberKeys.size))
        composerImpl.a0(-568225417)
        var keysChanged = false
        // Every key goes through g(), since the loop never stops early, and a single true result
        // is enough to redraw the icon.
        for (key in allKeys) {
            keysChanged = keysChanged or composerImpl.g(key)
        }
        var iconSlot = composerImpl.P()
        if (keysChanged || iconSlot === L0.l.a) {
            // The view composes only once attached, so it is added to parent, then measured, laid
            // out at the origin, drawn into a new bitmap and removed before the bitmap is wrapped
            // as l7.b_2.
            val markerContent = currentContent.value as (@Composable () -> Unit)
            val canvas = Canvas()
            val view = ComposeView(parent.context)
            view.setParentCompositionContext(compositionContext)
            view.setContent(markerContent)
            parent.addView(view)
            view.draw(canvas)
            // Int.MIN_VALUE is MeasureSpec.AT_MOST, so content keeps its own size up to the
            // parent's. For example, 120 by 48 content in a 1080 by 1920 parent measures 120 by
            // 48, while a 2000-wide request is limited to 1080.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, Int.MIN_VALUE),
                View.MeasureSpec.makeMeasureSpec(parent.height, Int.MIN_VALUE)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // ARGB_8888 uses four bytes per pixel, so a 120 by 48 icon takes 23040 bytes. The size
            // follows the measured view, not the parent.
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            parent.removeView(view)
            iconSlot = app.ride.ui.A_2.b(bitmap)
            composerImpl.l0(iconSlot)
        }
        composerImpl.t(false)
        val icon = iconSlot as l7.b_2
        composerImpl.t(false)
        // Only markerState, anchor, zIndex, onClick and the drawn icon come from the caller. Alpha
        // is 1, draggable and flat false, rotation 0, visible true, and the handlers come from
        // k9.c_2. changed shifts down one field, putting markerState through flat in bits 1-18;
        // bits 22-30 stay, and icon's 19-21 stay zero. changed1 keeps its fields and sets bit 3 on
        // tag.
        placeMarker(
            markerState, "", 1.0f, anchor, false, false, icon, centeredInfoAnchor, 0.0f, null, null, null, true,
            zIndex, onClick, noInfoClick, noInfoClose, noInfoLongClick, null, null, composerImpl,
            ((changed shr 3) and 0x7fffe) or (changed and 0x1c00000) or (changed and 0xe000000) or
                (changed and 0x70000000),
            (changed1 and 0x70) or 8 or (changed1 and 0x380) or (changed1 and 0x1c00) or (0xe000 and changed1) or
                (0x70000 and changed1) or (0x380000 and changed1) or (0x1c00000 and changed1)
        )
        // The stored scope object repeats the same fixed values and k9.c_2 handlers as the
        // placeMarker call, plus keys and content.
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = app.map.marker.X_2(
                keys, markerState, "", 1.0f, anchor, false, false, centeredInfoAnchor, 0.0f, null, null, null, true,
                zIndex, onClick, noInfoClick, noInfoClose, noInfoLongClick, content, changed, changed1
            )
        }
    }

    // Emits a marker node on the map applier and keeps its properties in sync.
    @JvmStatic
    fun placeMarker(
        markerState: k9.b0_2,
        label: String?,
        alpha: Float,
        anchor: Long,
        draggable: Boolean,
        flat: Boolean,
        icon: l7.b_2?,
        infoWindowAnchor: Long,
        rotation: Float,
        snippet: String?,
        tag: Any?,
        title: String?,
        visible: Boolean,
        zIndex: Float,
        onClick: Function1<*, *>,
        onInfoWindowClick: Function1<*, *>,
        onInfoWindowClose: Function1<*, *>,
        onInfoWindowLongClick: Function1<*, *>,
        infoWindow: ig.e_2<*, *, *, *>?,
        infoContent: ig.e_2<*, *, *, *>?,
        composer: L0.m_2,
        changed: Int,
        changed1: Int
    ) {
        val composerImpl = composer as L0.q_2
        composerImpl.b0(2020144986)
        // Each zero field leads to a check of its parameter through g, d, f, h or i, chosen by
        // type. changed covers markerState to snippet; changed1 covers title onward, starting at
        // bits 4-6.
        if ((changed and 0xe) == 0) {
            composerImpl.g(markerState)
        }
        if ((changed and 0x70) == 0) {
            composerImpl.g(label)
        }
        if ((changed and 0x380) == 0) {
            composerImpl.d(alpha)
        }
        if ((changed and 0x1c00) == 0) {
            composerImpl.f(anchor)
        }
        if ((changed and 0xe000) == 0) {
            composerImpl.h(draggable)
        }
        if ((changed and 0x70000) == 0) {
            composerImpl.h(flat)
        }
        if ((changed and 0x380000) == 0) {
            composerImpl.g(icon)
        }
        if ((changed and 0x1c00000) == 0) {
            composerImpl.f(infoWindowAnchor)
        }
        if ((changed and 0xe000000) == 0) {
            composerImpl.d(rotation)
        }
        if ((changed and 0x70000000) == 0) {
            composerImpl.g(snippet)
        }
        if ((changed1 and 0x70) == 0) {
            composerImpl.g(title)
        }
        if ((changed1 and 0x380) == 0) {
            composerImpl.h(visible)
        }
        if ((changed1 and 0x1c00) == 0) {
            composerImpl.d(zIndex)
        }
        if ((changed1 and 0xe000) == 0) {
            composerImpl.i(onClick)
        }
        if ((changed1 and 0x70000) == 0) {
            composerImpl.i(onInfoWindowClick)
        }
        if ((changed1 and 0x380000) == 0) {
            composerImpl.i(onInfoWindowClose)
        }
        if ((changed1 and 0x1c00000) == 0) {
            composerImpl.i(onInfoWindowLongClick)
        }
        composerImpl.W()
        var infoWindowContent = infoWindow
        var infoContentValue = infoContent
        // Unless bit 0 of changed is set and E() returns false, infoWindow and infoContent become
        // null before use. renderComposableToBitmap never sets bit 0, because its masks all
        // exclude it.
        if ((changed and 1) != 0 && !composerImpl.E()) {
            composerImpl.U()
        } else {
            infoWindowContent = null
            infoContentValue = null
        }
        composerImpl.u()
        val applier = composerImpl.a
        // mapApplier is null when the applier is not a k9.t_2. It is still passed to the node
        // factory, which also receives every property value.
        val mapApplier = if (applier is k9.t_2) applier else null
        val compositionContext = L0.r_2.W(composerImpl)
        val nodeFactory = app.map.marker.Y_2(
            mapApplier, tag, compositionContext, markerState, onClick, onInfoWindowClick, onInfoWindowClose,
            onInfoWindowLongClick, infoWindowContent, infoContentValue, label, alpha, anchor, draggable, flat, icon,
            infoWindowAnchor, rotation, snippet, title, visible, zIndex
        )
        composerImpl.a0(1886828752)
        if (applier !is k9.t_2) {
            L0.r_2.M()
        }
        composerImpl.V(125, null, null, 1)
        composerImpl.q = true
        if (composerImpl.O) {
            composerImpl.o(app.map.marker.C_2(nodeFactory, 2))
        } else {
            composerImpl.o0()
        }
        // Each e0 call pairs one k9.b_2 member with a value, in a fixed order. Both anchors go
        // through c1.c_2 first, and the position is read from markerState.a at this point.
        L0.r_2.e0(composerImpl, k9.b_2.B, onClick)
        L0.r_2.e0(composerImpl, k9.b_2.C, onInfoWindowClick)
        L0.r_2.e0(composerImpl, k9.b_2.D, onInfoWindowClose)
        L0.r_2.e0(composerImpl, k9.b_2.E, onInfoWindowLongClick)
        L0.r_2.e0(composerImpl, k9.b_2.F, infoContentValue)
        L0.r_2.e0(composerImpl, k9.b_2.G, infoWindowContent)
        L0.r_2.e0(composerImpl, k9.b_2.H, alpha)
        L0.r_2.e0(composerImpl, k9.b_2.I, c1.c_2(anchor))
        L0.r_2.e0(composerImpl, k9.b_2.J, draggable)
        L0.r_2.e0(composerImpl, k9.b_2.r, flat)
        L0.r_2.e0(composerImpl, k9.b_2.s, icon)
        L0.r_2.e0(composerImpl, k9.b_2.t, c1.c_2(infoWindowAnchor))
        val position = markerState.a.value as LatLng?
        L0.r_2.e0(composerImpl, k9.b_2.u, position)
        L0.r_2.e0(composerImpl, k9.b_2.v, rotation)
        L0.r_2.e0(composerImpl, k9.b_2.w, snippet)
        L0.r_2.e0(composerImpl, k9.b_2.x, tag)
        L0.r_2.e0(composerImpl, k9.b_2.y, title)
        L0.r_2.e0(composerImpl, k9.b_2.z, visible)
        L0.r_2.e0(composerImpl, k9.b_2.A, zIndex)
        composerImpl.t(true)
        composerImpl.t(false)
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = app.map.marker.Z_2(
                markerState, label, alpha, anchor, draggable, flat, icon, infoWindowAnchor, rotation, snippet, tag,
                title, visible, zIndex, onClick, onInfoWindowClick, onInfoWindowClose, onInfoWindowLongClick,
                infoWindowContent, infoContentValue, changed, changed1
            )
        }
    }

    // Remembers a saveable marker state starting at the given position (0, 0 by default).
    @JvmStatic
    fun rememberMarkerPositionState(position: LatLng?, composer: L0.m_2, changed: Int, defaults: Int): k9.b0_2 {
        val composerImpl = composer as L0.q_2
        composerImpl.a0(-665345564)
        var initialPosition = position
        // Bit 1 of defaults (value 2) marks position as omitted, and the start is then LatLng(0.0,
        // 0.0). A null position passed without that bit stays null.
        if ((defaults and 2) != 0) {
            initialPosition = LatLng(0.0, 0.0)
        }
        val saver = k9.b0_2.e
        val inputs = arrayOfNulls<Any>(0)
        composerImpl.a0(-352808759)
        // g(initialPosition) runs only when bits 4-6 are all clear or bit 6 is set. Values 0x10,
        // 0x20 and 0x30 skip it and reuse the stored init lambda unless the slot is empty.
        val positionChanged = ((changed and 0x70) xor 0x30) > 32 && composerImpl.g(initialPosition)
        var initSlot = composerImpl.P()
        if (positionChanged || initSlot === L0.l.a) {
            initSlot = cd.e_2(17, initialPosition)
            composerImpl.l0(initSlot)
        }
        val init = initSlot as ig.a_2<*>
        composerImpl.t(false)
        // The state comes from N_2.c with an empty inputs array, the saver k9.b0_2.e and init. The
        // result is cast to k9.b0_2, so N_2.c must return that type here.
        val markerState = app.camera.compose.N_2.c(inputs, saver, null, init, composerImpl, 0) as k9.b0_2
        composerImpl.t(false)
        return markerState
    }
}
