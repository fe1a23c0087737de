/*
 * Bundles many small three-argument callbacks into a single Function3 class, and the integer
 * caseIndex picks which body runs. Each branch casts p1, p2 and p3 to the types that branch
 * expects, and reads its own input from captured. The branches measure and place layouts, build
 * cached modifiers, choose payment and card-brand display state, and emit rows of text for rides,
 * usage, questions and accounts. Many branches keep values in composer slots. They read the stored
 * value with P(), treat emptyMarker as "nothing stored yet", and write a rebuilt value back with
 * l0. Case 1 creates a RiderScreenLambda(0, …) around the e1_2 it maintains, so the case 0 measure
 * block reads the size that case 1 computed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import A0.N0_2
import A0.W0_2
import A0.Y0_2
import A0.e1_2
import A0.f1_2
import A0.n_2
import D0.M3_2
import D0.x4_2
import D0.y4_2
import D0.z4_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui2.W4_2
import app.ride.ui.Q3_2
import app.ride.ui.S2_2
import app.ride.ui.q3_2
import app.ride.ui.s4_2
import app.ride.ui.x3_2
import app.camera.compose.i4_2
import app.camera.compose.u4_2
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.PaymentMethod
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.subscription.DailyUsage
import tormevan.rider.data.subscription.Question

// Shared three-argument lambda; [caseIndex] selects which body runs and [captured] is its captured value.
class RiderScreenLambda(@JvmField val caseIndex: Int, @JvmField val captured: Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments mean different things in each branch, and a wrong type fails with
     * ClassCastException at the cast. Any caseIndex outside 0 to 22 goes to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both values are read once per call and shared by every branch that needs a base modifier
        // or a slot test.
        val modifierCompanion = X0.j_2.a
        // Slots are compared to this marker by identity (===), so only the exact object counts as
        // empty.
        val emptyMarker: L0.P_2 = L0.l.a
        when (caseIndex) {
            0 -> {
                // Measure block created by case 1. Its captured e1_2 carries a packed minimum size
                // in field f.
                val measureScope = p1 as app.functional2.K_2
                val measurable = p2 as app.functional2.H_2
                val constraints = (p3 as N1.a_2).a
                androidx.compose.foundation.layout.d_2.b(modifierCompanion, 0.0f, 3)
                // f holds two ints in one Long: the high 32 bits go with the width bounds of
                // constraints, and the low 32 bits with the height bounds.
                val minSize = (captured as e1_2).f
                // For example, minSize = (120L shl 32) or 40 gives 120 for the first x3_2.h call
                // and 40 for the second. Those results are passed into the copy of constraints
                // used to measure.
                val placeable = measurable.w(N1.a_2.a(constraints, x3_2.h((minSize shr 32).toInt(), N1.a_2.j(constraints), N1.a_2.h(constraints)), 0,
                        x3_2.h((minSize and 0xffffffffL).toInt(), N1.a_2.i(constraints), N1.a_2.g(constraints)), 0, 10))
                val width = placeable.a
                val height = placeable.b
                // Places the measured placeable; the layout then takes exactly the placeable's
                // width and height.
                val placement = f1_2(0, placeable)
                return measureScope.r(width, height, emptyMap(), placement)
            }
            1 -> {
                // Builds a modifier whose minimum size follows the text style, density, layout
                // direction and font resolver. Each of the four a0 calls is closed by one of the
                // four t(false) calls.
                val composer = p2 as L0.q_2
                composer.a0(1582736677)
                val density = composer.m(t1.f0_2.e) as N1.b_2
                val fontFamilyResolver = composer.m(t1.f0_2.h) as F1.n_2
                val layoutDirection = composer.m(t1.f0_2.k) as N1.l
                composer.a0(511388516)
                val style = captured as androidx.compose.ui.text.TextStyle
                // Uses non-short-circuit or, so both g calls run on every pass and the sequence of
                // composer calls stays the same each time.
                val styleChanged = composer.g(style) or composer.g(layoutDirection)
                var resolvedStyleSlot = composer.P()
                // The resolved style is rebuilt only when style or layout direction changed, or on
                // the first pass when the slot is still empty.
                if (styleChanged || resolvedStyleSlot === emptyMarker) {
                    resolvedStyleSlot = J.i_2.c(style, layoutDirection)
                    composer.l0(resolvedStyleSlot)
                }
                composer.t(false)
                val resolvedStyle = resolvedStyleSlot as androidx.compose.ui.text.TextStyle
                composer.a0(511388516)
                val resolverChanged = composer.g(fontFamilyResolver) or composer.g(resolvedStyle)
                var typefaceSlot = composer.P()
                if (resolverChanged || typefaceSlot === emptyMarker) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    // Null fields fall back to defaults: weight F1.z_2.m, style 0 and synthesis 1.
                    val fontWeight = spanStyle.c ?: F1.z_2.m
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 1
                    typefaceSlot = (fontFamilyResolver as F1.p_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composer.l0(typefaceSlot)
                }
                composer.t(false)
                val typefaceState = typefaceSlot as L0.T0_2
                composer.a0(-492369756)
                var sizeSlot = composer.P()
                // This slot is keyed on nothing, so the e1_2 is created once and afterwards only
                // mutated in place below.
                if (sizeSlot === emptyMarker) {
                    val typeface = typefaceState.value
                    val size = e1_2()
                    sizeSlot = size
                    size.a = layoutDirection
                    size.b = density
                    size.c = fontFamilyResolver
                    size.d = style
                    size.e = typeface
                    size.f = N0_2.b(style, density, fontFamilyResolver)
                    composer.l0(sizeSlot)
                }
                composer.t(false)
                val textFieldSize = sizeSlot as e1_2
                // Reads the current typeface value on every pass, so a typeface that finishes
                // loading later also triggers the recompute check.
                val typeface = typefaceState.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection != textFieldSize.a || density != textFieldSize.b || fontFamilyResolver != textFieldSize.c
                        || resolvedStyle != textFieldSize.d || typeface != textFieldSize.e) {
                    textFieldSize.a = layoutDirection
                    textFieldSize.b = density
                    textFieldSize.c = fontFamilyResolver
                    textFieldSize.d = resolvedStyle
                    textFieldSize.e = typeface
                    // f is recomputed with the same N0_2.b call used for the first fill, so a, b,
                    // c, d, e and f always describe one consistent set of inputs.
                    textFieldSize.f = N0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // Passes the same e1_2 object to the case 0 measure block, which reads its f when
                // it measures.
                val modifier = androidx.compose.ui.layout.a_2.b(modifierCompanion, RiderScreenLambda(0, textFieldSize))
                composer.t(false)
                return modifier
            }
            2 -> {
                // Builds the payment list state from the methods, the current selection and the
                // editing flag.
                val paymentMethods = p1 as List<hd.i_2>
                val selection = p2 as od.q_2?
                val isEditing = p3 as Boolean
                // Removal is allowed when there are two or more methods, or when the captured flag
                // a is set. For example, a single method with a false flag cannot be removed.
                val canRemove = paymentMethods.size > 1 || (captured as Bd.h_2).a
                // While editing, no method is shown as selected, whatever the selection is.
                val selected: hd.i_2? = if (isEditing) {
                    null
                } else {
                    when (selection) {
                        // These selection kinds, and a null selection, mark no method as selected.
                        null, is od.d_2, od.e_2.a, od.f_2.a, is od.m_2 -> null
                        is od.p_2 -> {
                            val selectedId = selection.a.a
                            // Picks the first method whose b.a equals the selection id. When no
                            // method matches, the result is null.
                            paymentMethods.firstOrNull { it.b.a == selectedId }
                        }
                        else -> throw Gd.a_2()
                    }
                }
                // Any selection type not listed above throws Gd.a_2 before this point is reached.
                return Bd.u_2(paymentMethods, selected, isEditing, canRemove)
            }
            3 -> {
                // Builds form state for the payment code held in arguments.a.
                val isEnabled = p1 as Boolean
                val cardInput = p2 as Kc.K_2?
                val metadata = p3 as Pc.k_2?
                val arguments = captured as C8.c_2
                val code = arguments.a as String
                Rc.U0_2.g
                // Card input is kept only for the code "card"; every other code gets null.
                val cardOnlyInput = if (code == "card") cardInput else null
                val config = (arguments.b as Cd.B_2).Q
                val requirement: Nc.a_2?
                if (metadata != null) {
                    val supportedCodes = metadata.c()
                    val selectedCode = arguments.a as String
                    // For an unsupported code, the definition whose type.a equals the code
                    // supplies the requirement; with no such definition it is null.
                    if (!supportedCodes.contains(selectedCode)) {
                        val definition = metadata.i().firstOrNull { (it as Pc.i_2).type.a == selectedCode } as Pc.i_2?
                        requirement = if (definition != null) {
                            definition.b().j(definition, metadata, metadata.j as ArrayList<*>)
                        } else {
                            null
                        }
                    } else {
                        // For a supported code, the requirement comes from the form spec for that
                        // code, or is null when metadata.f returns null.
                        val formSpec = metadata.f(selectedCode)
                        requirement = if (formSpec != null) formSpec.f() else null
                    }
                } else {
                    requirement = null
                }
                // The remaining fields of arguments are passed through unchanged, together with
                // the values derived above.
                val formState = arguments.c as qd.a_2
                val formElements = arguments.d as List<*>
                val formConfig = arguments.e as rd.l
                return Bd.U_2(code, isEnabled, formConfig, formState, formElements, cardOnlyInput, config, requirement)
            }
            4 -> {
                // The body is skipped only when p3 masked with 0x51 equals 16 and impl.G() is
                // true. For example, p3 = 16 can skip, while p3 = 17 gives 17 and always runs.
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 0x51) == 16) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // Shows the captured method's b through b7.s_2.d with the flag set to true.
                android.support.v4.media.session.b_2.d(b7.s_2.d((captured as hd.i_2).b, true), null, composer, 48)
                return Unit
            }
            5 -> {
                // Draws one usage row: a weighted label on the left and a value capped in width on
                // the right.
                val scope = p1 as s0.v_2
                val composer = p2 as L0.m_2
                val changed = (p3 as Number).toInt()
                // When the low bits (0xe) are zero, 4 or 2 is added depending on g(scope). For
                // example, changed = 16 with g false gives 18, which masks to 18 and may skip;
                // with g true it gives 20, which masks to 16 and runs.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as L0.q_2).g(scope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // The scope's maximum width is needed later to cap the value column.
                val maxWidth = (scope as androidx.compose.foundation.layout.c_2).c()
                val verticalPadding = 15f
                // Adds 15 of padding above and below the row.
                val rowModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, verticalPadding, 0.0f, verticalPadding, 5)
                val alignment = X0.a_2.k
                val impl = composer as L0.q_2
                impl.a0(693286680)
                val rowPolicy = s0.g0_2.a(s0.m_2.a, alignment, impl)
                impl.a0(-1323940314)
                val compositeKey = impl.P
                val localMap = impl.p()
                val nodeFactory = s1.i_2.b
                val rowContent = app.functional2.W_2.i(rowModifier)
                // L0.r_2.M() is called when the applier is not an L0.d_2; the node is still
                // emitted afterwards.
                if (impl.a !is L0.d_2) {
                    L0.r_2.M()
                }
                impl.d0()
                // While O is true a new node is created from nodeFactory; otherwise o0() is called
                // instead.
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.o0()
                }
                L0.r_2.b0(impl, s1.i_2.e, rowPolicy)
                L0.r_2.b0(impl, s1.i_2.d, localMap)
                val setCompositeKey = s1.i_2.f
                // The composite key is written when a node is being inserted or when the stored
                // value differs from compositeKey.
                if (impl.O || impl.P() != compositeKey) {
                    Hc.h_2.x(compositeKey, impl, compositeKey, setCompositeKey)
                }
                Hc.h_2.y(0, rowContent, L0.x0_2(impl), impl, 2058660585)
                val usage = captured as DailyUsage
                val label = usage.b
                val textColor = Bj.b_2.a
                val labelWeight = F1.z_2.f
                val labelFontSize = S2_2.e(15)
                val labelLineHeight = S2_2.e(24)
                // The weight is the constant 1.0f, so this guard never throws here.
                if (!(1.0f > 0.0)) {
                    val message = Hc.h_2.s("invalid weight ", 1.0f, "; must be greater than zero").toString()
                    throw IllegalArgumentException(message)
                }
                val weight = x3_2.d(1.0f, Float.MAX_VALUE)
                // The label takes the weighted remaining width and keeps 8 of end padding away
                // from the value.
                s4_2.a(label,
                        androidx.compose.foundation.layout.a_2.o(LayoutWeightElement(weight, true), 0.0f, 0.0f, 8f,
                        0.0f, 11), textColor, labelFontSize, null, labelWeight, null, 0L, null, null, labelLineHeight, 0, false, 1, null, null, impl, 199680,
                        3078, 56272)
                val valueWeight = F1.z_2.h
                val valueFontSize = S2_2.e(16)
                val valueLineHeight = S2_2.e(24)
                // The value is limited to 70% of the available width. For example, a maxWidth of
                // 300 allows at most 210.
                val valueModifier = androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, maxWidth * 0.7f, 1)
                s4_2.a(usage.c, valueModifier, textColor, valueFontSize, null, valueWeight, null, 0L, null, null, valueLineHeight, 0, false, 1, null, null, impl,
                        199680, 3078, 56272)
                // Closes the groups opened for the row and its content.
                Hc.h_2.z(impl, false, true, false, false)
                return Unit
            }
            6 -> {
                // Returns a modifier built from a size state and a size updater, both kept in
                // slots. The three a0 calls are closed by three t(false) calls.
                val modifier = p1 as X0.m_2
                val composer = p2 as L0.q_2
                composer.a0(1980580247)
                val density = composer.m(t1.f0_2.e) as N1.b_2
                composer.a0(-492369756)
                var sizeSlot = composer.P()
                // The size state is created once, starting from N1.k_2(0L), and then reused.
                if (sizeSlot === emptyMarker) {
                    sizeSlot = L0.r_2.R(N1.k_2(0L), L0.P_2.e)
                    composer.l0(sizeSlot)
                }
                composer.t(false)
                val magnifierSize = sizeSlot as L0.W_2
                val manager = captured as C0.N_2
                // Built from the manager and the size state, so it can read whatever size the
                // updater last stored.
                val sourceCenter = n_2(4, manager, magnifierSize)
                composer.a0(-753410549)
                val changed = composer.g(magnifierSize) or composer.g(density)
                var sizeUpdaterSlot = composer.P()
                // The updater is rebuilt when the size state or the density changes, so it always
                // converts with the current density.
                if (changed || sizeUpdaterSlot === emptyMarker) {
                    sizeUpdaterSlot = C0.T_2(density, magnifierSize, 1)
                    composer.l0(sizeUpdaterSlot)
                }
                val onSizeChanged = sizeUpdaterSlot as Function1<Any?, Unit>
                composer.t(false)
                C0.E_2.a
                // Combines the source-center builder and the size callback into the result
                // modifier.
                val result = e7.x3_2.l(modifier, Y0_2(3, sourceCenter, onSizeChanged))
                composer.t(false)
                return result
            }
            7 -> {
                // Passes the corporate account and maxWidth to Ch.i_2 with index 0; case 14 uses
                // the same call with a payment method and index 1.
                val scope = p1 as s0.v_2
                val composer = p2 as L0.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as L0.q_2).g(scope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val maxWidth = (scope as androidx.compose.foundation.layout.c_2).c()
                val account = captured as CorporateAccount
                app.camera.compose.I_2.c(null, null, null, T0.f_2.b(composer, -1893486442, Ch.i_2(account, maxWidth, 0)), composer, 3072)
                return Unit
            }
            8 -> {
                // Draws the question text with 8 of top padding and 20 of end padding.
                val composer = p2 as L0.m_2
                val modifier = androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 0.0f, 8f, 20f, 0.0f, 9)
                val text = (captured as Question).b
                val typographyLocal = z4_2.b
                // The typography style e is the base; the explicit size 14, line height 19, colour
                // and weight are passed next to it.
                val style = ((composer as L0.q_2).m(typographyLocal) as y4_2).e
                val textColor = Bj.b_2.c
                val fontWeight = F1.z_2.e
                x4_2.b(text, modifier, textColor, S2_2.e(14), null, fontWeight, null, 0L, null, null, S2_2.e(19), 0, false, 0, 0, null,
                        style, composer, 199680, 6, 64464)
                return Unit
            }
            9 -> {
                // Builds an indicator modifier whose offset and width both animate over 250 with
                // the same easing.
                val modifier = p1 as X0.m_2
                val composer = p2 as L0.q_2
                composer.a0(-398757863)
                val indicator = captured as M3_2
                val targetWidth = indicator.b
                val easing = n0.A_2.a
                // The target width comes from indicator.b and the target offset from indicator.a;
                // each animation has its own spec built the same way.
                val widthState = n0.h_2.a(targetWidth, n0.e_2.t(250, 0, easing, 2), null, composer, 0, 12)
                val offsetSpec = n0.e_2.t(250, 0, easing, 2)
                val offsetState = n0.h_2.a(indicator.a, offsetSpec, null, composer, 0, 12)
                // Fills the full width, applies X0.a_2.g alignment, offsets by the animated
                // offset, then applies the animated width.
                val result = androidx.compose.foundation.layout.d_2.t(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.d_2.x(androidx.compose.foundation.layout.d_2.e(modifier,
                        1.0f), X0.a_2.g, 2), (offsetState.value as N1.e_2).a, 0.0f, 2), (widthState.value as N1.e_2).a)
                composer.t(false)
                return result
            }
            10 -> {
                val composer = p2 as L0.m_2
                // Renders Q3_2.a with content built from the captured controller.
                val entry = captured as androidx.navigation.NavHostController
                Q3_2.a(Jh.d_2(entry, 4), null, composer, 0)
                return Unit
            }
            11 -> {
                // Chooses the card-number trailing icon from the typed number, the possible brands
                // and the chosen brand.
                val number = p1 as String
                val brands = p2 as List<Rc.h_2>
                val chosenBrand = p3 as Rc.h_2
                val controller = captured as Ud.v0_2
                val trailingIcon: ui.dropdown.Y0_2
                // A brand picker is offered only when controller.k is true and at least one
                // character has been typed.
                if (controller.k && number.length > 0) {
                    val unknownBrand = Rc.h_2.Unknown
                    val noSelection = ui.dropdown.U0_2(unknownBrand.a, Q3_2.c(2132018121), unknownBrand.c)
                    // With exactly one brand, that brand is current. Otherwise the chosen brand is
                    // current unless it is Unknown, in which case there is none.
                    val currentItem: ui.dropdown.U0_2? = if (brands.size == 1) {
                        val onlyBrand = brands[0]
                        ui.dropdown.U0_2(onlyBrand.a, Q3_2.b(onlyBrand.b), onlyBrand.c)
                    } else {
                        when (chosenBrand) {
                            Rc.h_2.Unknown -> null
                            else -> ui.dropdown.U0_2(chosenBrand.a, Q3_2.b(chosenBrand.b), chosenBrand.c)
                        }
                    }
                    val items = brands.map { brand -> ui.dropdown.U0_2(brand.a, Q3_2.b(brand.b), brand.c) }
                    // With no current item, noSelection is shown instead. The flag passed to V0_2
                    // is true only when fewer than two brands are available.
                    trailingIcon = ui.dropdown.V0_2(Q3_2.c(2132018122), brands.size < 2, currentItem ?: noSelection, items)
                } else {
                    // Outside picker mode, a brand already known from controller.r wins over
                    // guessing from the number.
                    val brandSource = controller.r
                    if (brandSource.a() != null) {
                        trailingIcon = ui.dropdown.X0_2(brandSource.a()!!.c.b.c, false, null, 10)
                    } else {
                        val possibleBrands = O8.f_2.D(number) as Iterable<Rc.h_2>
                        // The first three brands are shown statically, the rest rotate
                        val staticIcons = possibleBrands.map { brand -> ui.dropdown.X0_2(brand.c, false, null, 10) }.take(3)
                        // For example, five possible brands give three static icons and two
                        // animated ones; two brands give two static icons and no animated ones.
                        val animatedIcons = possibleBrands.map { brand -> ui.dropdown.X0_2(brand.c, false, null, 10) }.drop(3)
                        trailingIcon = ui.dropdown.W0_2(staticIcons, animatedIcons)
                    }
                }
                return trailingIcon
            }
            12 -> {
                // Draws the captured text in the colour passed as p1.
                val color = (p1 as d1.s_2).a
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                // The 4-or-2 bit is set from f(color), so a changed colour counts as changed input
                // for the skip check below.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as L0.q_2).f(color)) 4 else 2)
                }
                if ((changed and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val text = (captured as Uf.g_2).a as String
                val typographyLocal = z4_2.b
                val style = ((composer as L0.q_2).m(typographyLocal) as y4_2).e
                val fontWeight = F1.z_2.h
                // Shifts the colour bits into the next field and adds fixed flags. For example,
                // changed = 4 gives 256 and 0x380 = 256, and or 0x30c00 makes 0x30d00.
                x4_2.b(text, null, color, S2_2.e(14), null, fontWeight, null, 0L, null, null, S2_2.e(19), 0, false, 1, 0, null,
                        style, composer, changed shl 6 and 0x380 or 0x30c00, 3078, 56274)
                return Unit
            }
            13 -> {
                // Hosts the navigator's current entry together with the back stack and handlers
                // that the entry content needs.
                val scope = p1 as s0.x_2
                val composer = p2 as L0.m_2
                var changed = (p3 as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val stateHolder = app.camera.compose.O_2.e(composer)
                val navigator = captured as a6.h_2
                // When navigator.d is false, an empty list is used instead of the navigator's back
                // stack.
                val backStack = L0.r_2.z(if (navigator.d.value as Boolean) navigator.b().f else wg.C0_2.c(emptyList()),
                        composer)
                // When navigator.d is false, the retained entry state starts from an empty set
                // instead of navigator.b().e.
                val retainedEntryState = L0.r_2.U(null,
                        if (navigator.d.value as Boolean) navigator.b().e else wg.C0_2.c(emptySet()),
                        a6.g_2(navigator, null), composer)
                val impl = composer as L0.q_2
                impl.a0(-1918910316)
                // The effect and the W4_2 call run only while a retained entry exists, and they
                // are keyed on that entry.
                if (retainedEntryState.value as androidx.navigation.NavBackStackEntry? != null) {
                    val retainedEntry = retainedEntryState.value as androidx.navigation.NavBackStackEntry
                    L0.r_2.f(impl, a6.c_2(navigator, null), retainedEntry)
                    W4_2.a(false, Lh.I0_2(25, navigator, retainedEntryState), impl, 0, 1)
                }
                impl.t(false)
                val retainedEntry = retainedEntryState.value as androidx.navigation.NavBackStackEntry?
                val firstHandler = a6.d_2(navigator, backStack, 0)
                val secondHandler = a6.d_2(navigator, backStack, 1)
                // Keeps only the scope bits (0xe) of changed and adds 0x1240 for the other
                // arguments.
                u4_2.a(scope, retainedEntry, navigator.c, stateHolder, firstHandler, secondHandler, impl, changed and 0xe or 0x1240)
                return Unit
            }
            14 -> {
                // Draws the captured payment method through Ch.i_2 with index 1, sized by the
                // scope's maxWidth.
                val scope = p1 as s0.v_2
                val composer = p2 as L0.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as L0.q_2).g(scope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val maxWidth = (scope as androidx.compose.foundation.layout.c_2).c()
                val method = captured as PaymentMethod
                app.camera.compose.I_2.c(null, null, null, T0.f_2.b(composer, 942410332, Ch.i_2(method, maxWidth, 1)), composer, 3072)
                return Unit
            }
            15 -> {
                // Measures with the incoming constraints unchanged, then places the result through
                // the captured transition.
                val measureScope = p1 as app.functional2.K_2
                val placeable = (p2 as app.functional2.H_2).w((p3 as N1.a_2).a)
                val width = placeable.a
                val height = placeable.b
                val transition = captured as m0.t_2
                val placement = Uc.w_2(28, placeable, transition)
                return measureScope.r(width, height, emptyMap(), placement)
            }
            16 -> {
                // Opens and closes an empty group, then returns the captured value as it is.
                val composer = p2 as L0.q_2
                composer.a0(438406499)
                composer.t(false)
                return captured as n0.B_2
            }
            17 -> {
                // Adds a fill spacer, then an icon whose layer block follows the captured offset
                // state.
                val composer = p2 as L0.m_2
                s0.g_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifierCompanion, 1f))
                val icon = i4_2.a(composer, 2131231960)
                val iconModifier = androidx.compose.foundation.layout.d_2.l(modifierCompanion, 8f)
                val impl = composer as L0.q_2
                impl.a0(-695104652)
                val offsetState = captured as L0.T0_2
                val changed = impl.g(offsetState)
                var layerBlockSlot = impl.P()
                // The layer block is rebuilt only when the offset state object changes or the slot
                // is empty. Reads of its value happen inside the block.
                if (changed || layerBlockSlot === emptyMarker) {
                    layerBlockSlot = W0_2(offsetState, 5)
                    impl.l0(layerBlockSlot)
                }
                val layerBlock = layerBlockSlot as Function1<Any?, Unit>
                impl.t(false)
                q3_2.a(icon, null, androidx.compose.ui.graphics.a_2.a(iconModifier, layerBlock), null, null, 0.0f, null, impl, 56,
                        120)
                return Unit
            }
            18 -> {
                // Applies the captured modifier to the node owned by the updater's composer.
                val updater = (p1 as L0.x0_2).a
                val composer = p2 as L0.m_2
                val compositeKey = (composer as L0.q_2).P
                // The modifier is materialized with the calling composer, while it is written
                // through the updater target.
                val materialized = e7.x3_2.m(composer, captured as X0.m_2)
                val target = updater as L0.q_2
                target.a0(509942095)
                L0.r_2.b0(target, s1.i_2.c, materialized)
                val setCompositeKey = s1.i_2.f
                // As in the row cases, the key is written only when inserting or when the stored
                // key differs.
                if (target.O || target.P() != compositeKey) {
                    Hc.h_2.x(compositeKey, target, compositeKey, setCompositeKey)
                }
                target.t(false)
                return Unit
            }
            19 -> {
                // Draws a ride history row: a weighted start column with title and subtitle, and
                // an end column with the amount and an optional note.
                val scope = p1 as s0.v_2
                val composer = p2 as L0.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as L0.q_2).g(scope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val maxWidth = (scope as androidx.compose.foundation.layout.c_2).c()
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val rowAlignment = X0.a_2.k
                val impl = composer as L0.q_2
                impl.a0(693286680)
                val rowPolicy = s0.g0_2.a(s0.m_2.a, rowAlignment, impl)
                impl.a0(-1323940314)
                val rowKey = impl.P
                val rowLocals = impl.p()
                val nodeFactory = s1.i_2.b
                val rowContent = app.functional2.W_2.i(rowModifier)
                // Read once and reused for all three node emissions in this row.
                val hasApplier = impl.a is L0.d_2
                if (!hasApplier) {
                    L0.r_2.M()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.o0()
                }
                val setMeasurePolicy = s1.i_2.e
                L0.r_2.b0(impl, setMeasurePolicy, rowPolicy)
                val setLocals = s1.i_2.d
                L0.r_2.b0(impl, setLocals, rowLocals)
                val setCompositeKey = s1.i_2.f
                if (impl.O || impl.P() != rowKey) {
                    Hc.h_2.x(rowKey, impl, rowKey, setCompositeKey)
                }
                Hc.h_2.y(0, rowContent, L0.x0_2(impl), impl, 2058660585)
                // The weight is the constant 1.0f, so this guard cannot throw.
                if (!(1.0f > 0.0)) {
                    val message = Hc.h_2.s("invalid weight ", 1.0f, "; must be greater than zero").toString()
                    throw IllegalArgumentException(message)
                }
                val weight = x3_2.d(1.0f, Float.MAX_VALUE)
                val startColumnModifier = androidx.compose.foundation.layout.a_2.o(LayoutWeightElement(weight, true), 0.0f, 0.0f,
                        8f, 0.0f, 11)
                // Both columns use the same vertical arrangement; they differ only in horizontal
                // alignment and modifier.
                val verticalArrangement = s0.m_2.e
                impl.a0(-483455358)
                val startPolicy = s0.w_2.a(verticalArrangement, X0.a_2.m, impl)
                impl.a0(-1323940314)
                val startKey = impl.P
                val startLocals = impl.p()
                val startContent = app.functional2.W_2.i(startColumnModifier)
                if (!hasApplier) {
                    L0.r_2.M()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.o0()
                }
                L0.r_2.b0(impl, setMeasurePolicy, startPolicy)
                L0.r_2.b0(impl, setLocals, startLocals)
                if (impl.O || impl.P() != startKey) {
                    Hc.h_2.x(startKey, impl, startKey, setCompositeKey)
                }
                Hc.h_2.y(0, startContent, L0.x0_2(impl), impl, 2058660585)
                // b is the title, d the subtitle, c the amount and e the optional note; all four
                // use the same font weight.
                val history = captured as RideHistory
                val title = history.b
                val typographyLocal = z4_2.b
                val titleStyle = (impl.m(typographyLocal) as y4_2).e
                val primaryColor = Bj.b_2.a
                val fontWeight = F1.z_2.h
                x4_2.b(title, null, primaryColor, S2_2.e(16), null, fontWeight, null, 0L, null, null, S2_2.e(24), 0, false, 0, 0, null,
                        titleStyle, impl, 199680, 6, 64466)
                val subtitleStyle = (impl.m(typographyLocal) as y4_2).e
                val secondaryColor = Bj.b_2.c
                val subtitleFontSize = S2_2.e(14)
                val subtitleLineHeight = S2_2.e(24)
                x4_2.b(history.d, null, secondaryColor, subtitleFontSize, null, fontWeight, null, 0L, null, null, subtitleLineHeight, 0, false, 0, 0, null, subtitleStyle, impl,
                        199680, 6, 64466)
                // These four calls close the start column's groups before the end column opens.
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
                // The end column is capped at 70% of maxWidth, and the start column takes the
                // weighted remaining width.
                val endColumnModifier = androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, maxWidth * 0.7f, 1)
                val endAlignment = X0.a_2.o
                impl.a0(-483455358)
                val endPolicy = s0.w_2.a(verticalArrangement, endAlignment, impl)
                impl.a0(-1323940314)
                val endKey = impl.P
                val endLocals = impl.p()
                val endContent = app.functional2.W_2.i(endColumnModifier)
                if (!hasApplier) {
                    L0.r_2.M()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.o0()
                }
                L0.r_2.b0(impl, setMeasurePolicy, endPolicy)
                L0.r_2.b0(impl, setLocals, endLocals)
                if (impl.O || impl.P() != endKey) {
                    Hc.h_2.x(endKey, impl, endKey, setCompositeKey)
                }
                Hc.h_2.y(0, endContent, L0.x0_2(impl), impl, 2058660585)
                val amountStyle = (impl.m(typographyLocal) as y4_2).e
                val amountFontSize = S2_2.e(16)
                val amountLineHeight = S2_2.e(24)
                x4_2.b(history.c, null, primaryColor, amountFontSize, null, fontWeight, null, 0L, null, null, amountLineHeight, 0, false, 0, 0, null, amountStyle, impl,
                        199680, 6, 64466)
                impl.a0(-615952737)
                val note = history.e
                // When the note is null, only the amount is drawn in the end column.
                if (note != null) {
                    val noteStyle = (impl.m(typographyLocal) as y4_2).e
                    x4_2.b(note, null, secondaryColor, S2_2.e(14), null, fontWeight, null, 0L, null, null, S2_2.e(24), 0, false, 0, 0,
                            null, noteStyle, impl, 199680, 6, 64466)
                }
                // Each call closes the groups of one column and of the row around it.
                Hc.h_2.z(impl, false, false, true, false)
                Hc.h_2.z(impl, false, false, true, false)
                impl.t(false)
                return Unit
            }
            20 -> {
                // Returns an s0.z_2 around the captured block, rebuilt only when the block
                // changes. Two a0 calls are closed by two t(false) calls.
                val composer = p2 as L0.q_2
                composer.a0(-1608161351)
                composer.a0(1157296644)
                val block = captured as Function1<Any?, Unit>
                val changed = composer.g(block)
                var elementSlot = composer.P()
                if (changed || elementSlot === emptyMarker) {
                    elementSlot = s0.z_2(block)
                    composer.l0(elementSlot)
                }
                composer.t(false)
                val modifier = elementSlot as s0.z_2
                composer.t(false)
                return modifier
            }
            21 -> {
                // Same pattern as case 20, keyed on the captured insets and building an s0.O_2
                // instead.
                val composer = p2 as L0.q_2
                composer.a0(-1415685722)
                composer.a0(1157296644)
                val insets = captured as s0.p0_2
                val changed = composer.g(insets)
                var elementSlot = composer.P()
                if (changed || elementSlot === emptyMarker) {
                    elementSlot = s0.O_2(insets)
                    composer.l0(elementSlot)
                }
                composer.t(false)
                val modifier = elementSlot as s0.O_2
                composer.t(false)
                return modifier
            }
            22 -> {
                // Uses the same 0x51 skip test as case 4, then passes the captured callback to
                // e7.x3_2.k.
                val composer = p2 as L0.m_2
                if (((p3 as Number).toInt() and 0x51) == 16) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                e7.x3_2.k(captured as () -> Unit, composer, 0)
                return Unit
            }
            else -> {
                // Passes p3, the captured block and the collector to ek.e_2 with the constant 23,
                // and returns its result.
                val collector = p1 as Bg.f_2
                val block = captured as vg.h_2
                return ek.e_2(p3, block, collector, 23)
            }
        }
    }
}
