/*
 * Renders the ride screen by calling the Compose composer directly, and adds small Int conversion
 * helpers. rideScreen nests a box, a column, a card column and a button row, then adds a separate
 * image row inside the box, with the same setup sequence before each node's content. Two cached
 * values, layoutSpec and layoutSpec2, reach the header and the image through IntStateSetter
 * callbacks. Their h() results set the card's top offset and the image's alpha. The helpers
 * convert between Long, Int, varargs, collections and IntArray, checking, saturating or clamping
 * ranges.
 */
package app.ride.ui

import app.ride.booking.BookingActionLambda
import app.functional.NullaryFunction
import app.groups.GroupOutlines
import app.images.RemoteImage
import app.lambdas.ActionLambda
import app.lambdas.ContentOutlines
import app.localization.StringProvider
import app.modifiers.AlphaModifiers
import app.camera.compose.ModifierExtensions
import app.modifiers.ShapeModifiers
import app.outline.ComposeOutlines
import app.restart.RideScreenRestart
import app.ride.BottomBadge
import app.ridecontrols.LabelContent
import app.ride.MapFocusAction
import app.ride.OpenCynoRia
import app.ridecontrols.RideButtonContent
import app.ui.routes.RouteAction
import app.payment.ui.IntStateSetter
import app.tormevan.theme.Palette
import app.widgets.DividerLine
import java.util.Arrays
import java.util.Collections

/**
 * The composer and two packed flag words, changed and changed2, follow the real arguments. The
 * masks below cut slices of these words for each child call and for the reuse tests on onTabSelect
 * and bookingAction.
 */
fun rideScreen(
    strings: StringProvider,
    header: T0.a_2,
    onTabSelect: Function1<*, *>,
    icon: String?,
    body: T0.a_2,
    bookingAction: BookingActionLambda,
    isLoading: Boolean,
    isPrimary: Boolean,
    mapFocus: MapFocusAction,
    badge: BottomBadge?,
    hasDivider: Boolean,
    field: String?,
    route: RouteAction,
    field2: String?,
    field3: String?,
    vehicleActions: OpenCynoRia,
    composer: L0.m_2,
    changed: Int,
    changed2: Int,
) {
    val composerImpl = composer as L0.q_2
    composerImpl.b0(1228324245)
    val modifier = X0.j_2.a
    // inset serves three roles: the outer box's side padding, the first two corner values of the
    // card's clip shape, and the start padding of the start-ride button.
    val inset = 10f
    val modifierO = androidx.compose.foundation.layout.a_2.o(modifier, inset, 0.0f, inset, 0.0f, 10)
    composerImpl.a0(733328855)
    val boxPolicy = s0.r_2.c(X0.a_2.a, false, composerImpl)
    composerImpl.a0(-1323940314)
    val keyHash = composerImpl.P
    val localMap = composerImpl.p()
    val nodeConstructor = s1.i_2.b
    val boxContent = app.functional2.W_2.i(modifierO)
    // This is computed once and rechecked before each of the five nodes. When composerImpl.a is
    // not an L0.d_2, L0.r_2.M() is called and a NullPointerException is thrown before the node is
    // set up.
    val hasValidApplier = composerImpl.a is L0.d_2
    if (!hasValidApplier) {
        L0.r_2.M()
        throw NullPointerException()
    }
    composerImpl.d0()
    if (composerImpl.O) {
        composerImpl.o(nodeConstructor)
    } else {
        composerImpl.o0()
    }
    val setMeasurePolicy = s1.i_2.e
    L0.r_2.b0(composerImpl, setMeasurePolicy, boxPolicy)
    val setLocalMap = s1.i_2.d
    L0.r_2.b0(composerImpl, setLocalMap, localMap)
    val setKeyHash = s1.i_2.f
    if (composerImpl.O || composerImpl.P() != keyHash) {
        ComposeOutlines.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
    }
    ComposeOutlines.startContent(0, boxContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
    composerImpl.a0(931551070)
    var objP = composerImpl.P()
    // L0.l.a is the empty-slot sentinel checked for every cached value below. An object is rebuilt
    // only when the slot holds that sentinel or its inputs are flagged as changed; otherwise the
    // earlier object is reused.
    val empty = L0.l.a
    if (objP === empty) {
        // layoutSpec and layoutSpec2 are each built from L0.r_2.P(0) only while their slot is
        // empty. layoutSpec is later tied to the header, and layoutSpec2 to the image.
        objP = L0.r_2.P(0)
        composerImpl.l0(objP)
    }
    val layoutSpec = objP as L0.b0_2
    var objP2 = GroupOutlines.endAndReadSlot(composerImpl, false, 931551129)
    if (objP2 === empty) {
        objP2 = L0.r_2.P(0)
        composerImpl.l0(objP2)
    }
    val layoutSpec2 = objP2 as L0.b0_2
    composerImpl.t(false)
    composerImpl.a0(931551311)
    // The card is pushed down by as much as the image is taller than the header.
    val iH = layoutSpec2.h() - layoutSpec.h()
    composerImpl.a0(931551341)
    // Example: layoutSpec2.h() of 120 and layoutSpec.h() of 80 give an iH of 40, which is
    // converted through the N1.b_2 read from t1.f0_2.e. With 80 and 120, iH is -40 and topOffset
    // stays 0f.
    val topOffset = if (iH > 0) (composerImpl.m(t1.f0_2.e) as N1.b_2).H(iH) else 0f
    composerImpl.t(false)
    composerImpl.t(false)
    val modifierShifted = ModifierExtensions.decorate(
        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, topOffset, 0.0f, 0.0f, 13)
    )
    val j: Long
    // When a badge is present, its color becomes the background of the shifted box. Otherwise
    // d1.s_2.f is used, the same value the card background takes.
    if (badge != null) {
        j = badge.color
    } else {
        j = d1.s_2.f
    }
    val modifierB = androidx.compose.foundation.a_2.b(modifierShifted, j, z0.i_2.b(36))
    composerImpl.a0(931551796)
    // Bits 0x380 of changed belong to onTabSelect. Example: bits 0x100 meet the second test and
    // force a rebuild. Bits 0x180 fail both tests, so the cached D0.H0_2 is reused. Bits 0 become
    // 0x180 after the xor, which is above 256, so composerImpl.g(onTabSelect) decides.
    val callbackChanged = ((changed and 0x380) xor 0x180) > 256 && composerImpl.g(onTabSelect) ||
        (changed and 0x180) == 256
    var objP3 = composerImpl.P()
    if (callbackChanged || objP3 === empty) {
        objP3 = D0.H0_2(onTabSelect, 11)
        composerImpl.l0(objP3)
    }
    val function1 = objP3 as Function1<*, *>
    composerImpl.t(false)
    val modifierMeasured = app.functional2.W_2.j(modifierB, function1)
    composerImpl.a0(-483455358)
    val columnArrangement = s0.m_2.c
    val columnAlignment = X0.a_2.m
    val columnPolicy = s0.w_2.a(columnArrangement, columnAlignment, composerImpl)
    composerImpl.a0(-1323940314)
    val keyHash2 = composerImpl.P
    val localMap2 = composerImpl.p()
    val columnContent = app.functional2.W_2.i(modifierMeasured)
    if (!hasValidApplier) {
        L0.r_2.M()
        throw NullPointerException()
    }
    composerImpl.d0()
    if (composerImpl.O) {
        composerImpl.o(nodeConstructor)
    } else {
        composerImpl.o0()
    }
    L0.r_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
    L0.r_2.b0(composerImpl, setLocalMap, localMap2)
    if (composerImpl.O || composerImpl.P() != keyHash2) {
        ComposeOutlines.setCompositeKeyHash(keyHash2, composerImpl, keyHash2, setKeyHash)
    }
    ComposeOutlines.startContent(0, columnContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
    val cornerRadius = 32f
    val cardModifier = androidx.compose.foundation.a_2.b(
        ShapeModifiers.clipTo(modifier, z0.i_2.c(inset, inset, cornerRadius, cornerRadius)),
        d1.s_2.f,
        app.lambda.N_2.a
    )
    // spacing is also passed as card padding and as button-row padding, and it sizes the spacer
    // after the row.
    val spacing = 16f
    val cardPadded = androidx.compose.foundation.layout.a_2.o(cardModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
    composerImpl.a0(-483455358)
    val cardPolicy = s0.w_2.a(columnArrangement, columnAlignment, composerImpl)
    composerImpl.a0(-1323940314)
    val keyHash3 = composerImpl.P
    val localMap3 = composerImpl.p()
    val cardContent = app.functional2.W_2.i(cardPadded)
    if (!hasValidApplier) {
        L0.r_2.M()
        throw NullPointerException()
    }
    composerImpl.d0()
    if (composerImpl.O) {
        composerImpl.o(nodeConstructor)
    } else {
        composerImpl.o0()
    }
    L0.r_2.b0(composerImpl, setMeasurePolicy, cardPolicy)
    L0.r_2.b0(composerImpl, setLocalMap, localMap3)
    if (composerImpl.O || composerImpl.P() != keyHash3) {
        ComposeOutlines.setCompositeKeyHash(keyHash3, composerImpl, keyHash3, setKeyHash)
    }
    ComposeOutlines.startContent(0, cardContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
    composerImpl.a0(-1511871733)
    var objP4 = composerImpl.P()
    if (objP4 === empty) {
        // This is built once while the slot is empty, so the header always receives the same
        // callback object bound to layoutSpec.
        objP4 = IntStateSetter(layoutSpec, 17)
        composerImpl.l0(objP4)
    }
    val function2 = objP4 as Function1<*, *>
    composerImpl.t(false)
    header.invoke(function2, composerImpl, (changed and 0x70) or 6)
    val rowPadding = 21f
    val modifierO2 = androidx.compose.foundation.layout.a_2.o(modifier, rowPadding, spacing, rowPadding, 0.0f, 8)
    composerImpl.a0(693286680)
    val rowArrangement = s0.m_2.a
    val rowAlignment = X0.a_2.j
    val rowPolicy = s0.g0_2.a(rowArrangement, rowAlignment, composerImpl)
    composerImpl.a0(-1323940314)
    val keyHash4 = composerImpl.P
    val localMap4 = composerImpl.p()
    val rowContent = app.functional2.W_2.i(modifierO2)
    if (!hasValidApplier) {
        L0.r_2.M()
        throw NullPointerException()
    }
    composerImpl.d0()
    if (composerImpl.O) {
        composerImpl.o(nodeConstructor)
    } else {
        composerImpl.o0()
    }
    L0.r_2.b0(composerImpl, setMeasurePolicy, rowPolicy)
    L0.r_2.b0(composerImpl, setLocalMap, localMap4)
    if (composerImpl.O || composerImpl.P() != keyHash4) {
        ComposeOutlines.setCompositeKeyHash(keyHash4, composerImpl, keyHash4, setKeyHash)
    }
    ComposeOutlines.startContent(0, rowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
    // isPrimary picks the leading control. It is either a StyledSurface bound to vehicleActions
    // with a LabelContent label, or a StyledButton bound to mapFocus with RideButtonContent.icon
    // tinted secondaryColor.
    if (isPrimary) {
        composerImpl.a0(182572322)
        val buttonColorsA = D0.X_2.a(Palette.primaryColor, 0L, 0L, 0L, composerImpl, 0, 14)
        ComposeWidgets.StyledSurface(
            vehicleActions, androidx.compose.foundation.layout.d_2.g(modifier, 50f), false, null, null, null,
            buttonColorsA, null, false, false, false, null, 0L, 0L, false, 0,
            T0.f_2.b(composerImpl, 123249646, LabelContent(strings, 1)), composerImpl,
            ((changed2 shr 15) and 0xe) or 0x30, 1572864, 65468
        )
        composerImpl.t(false)
    } else {
        composerImpl.a0(182574025)
        val buttonColorsA2 = D0.X_2.a(Palette.primaryColor, 0L, 0L, 0L, composerImpl, 0, 14)
        val paddingValuesImplA = androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)
        val c4 = Palette.secondaryColor
        ComposeWidgets.StyledButton(
            mapFocus, null, false, null, null, null, buttonColorsA2, paddingValuesImplA, false, null, 50f, true,
            false, d1.s_2(c4), RideButtonContent.icon, 0L, null, null, false, 0L, 0, composerImpl,
            ((changed shr 24) and 0xe) or 0xc00000, 24630, 0, 2069310
        )
        composerImpl.t(false)
    }
    composerImpl.a0(182574888)
    val stringsChanged = composerImpl.g(strings)
    var objP5 = composerImpl.P()
    // The start.ride text is looked up again only when composerImpl.g(strings) is true or the slot
    // is empty; otherwise the cached string is reused.
    if (stringsChanged || objP5 === empty) {
        objP5 = strings.get("start.ride")
        composerImpl.l0(objP5)
    }
    val str = objP5 as String
    composerImpl.t(false)
    val buttonHeight = 50f
    val modifierO_ = androidx.compose.foundation.layout.d_2.e(
        androidx.compose.foundation.layout.a_2.o(modifier, inset, 0.0f, 0.0f, 0.0f, 14),
        1.0f
    )
    composerImpl.a0(182575062)
    // This is the same reuse test as for onTabSelect, applied to bits 0x70000. 0x20000 forces a
    // new ActionLambda, 0x30000 reuses the cached one, and 0 defers to
    // composerImpl.g(bookingAction).
    val actionChanged = ((changed and 0x70000) xor 0x30000) > 131072 && composerImpl.g(bookingAction) ||
        (changed and 0x30000) == 131072
    var objP6 = composerImpl.P()
    if (actionChanged || objP6 === empty) {
        objP6 = ActionLambda(bookingAction, 26)
        composerImpl.l0(objP6)
    }
    val onStartRide = objP6 as NullaryFunction
    composerImpl.t(false)
    // changedShifted is shared by two calls: its bits 0x380 go to the start-ride button, and its
    // bits 0xe go to body at the end of the card.
    val changedShifted = changed shr 12
    ComposeWidgets.StyledButton(
        onStartRide, modifierO_, false, null, null, null, null, null, false, str, buttonHeight, false, isLoading,
        null, null, 0L, null, null, false, 0L, 0, composerImpl, 48, (changedShifted and 0x380) or 6, 0, 2091516
    )
    ComposeOutlines.endGroups(composerImpl, false, true, false, false)
    s0.g_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
    val modifierB2 = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
    val dividerInset = 24f
    val dividerModifier = androidx.compose.foundation.layout.a_2.o(modifierB2, dividerInset, 0.0f, dividerInset, 0.0f, 10)
    val dividerColor = Palette.primaryColor
    DividerLine.render(dividerModifier, dividerColor, 0.0f, 0.0f, composerImpl, 6, 12)
    composerImpl.a0(-1511868092)
    // Route details and the second divider appear only when hasDivider is false. The first divider
    // is drawn either way.
    if (!hasDivider) {
        val i3 = changed2 shr 3
        RouteDetails.show(
            null, field, field2, field3, route, false, composerImpl,
            (changed2 and 0x70) or (i3 and 0x380) or (i3 and 0x1c00) or ((changed2 shl 6) and 0xe000), 33
        )
        DividerLine.render(
            androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), dividerInset, 0.0f, dividerInset, 0.0f, 10
            ),
            dividerColor, 0.0f, 0.0f, composerImpl, 6, 12
        )
    }
    composerImpl.t(false)
    // body is invoked after the dividers and the optional route section.
    ContentOutlines.invokeAndEnd(changedShifted and 0xe, body, composerImpl, false, true)
    composerImpl.t(false)
    composerImpl.t(false)
    composerImpl.a0(931556605)
    // A null badge draws nothing here and leaves the background at d1.s_2.f.
    if (badge != null) {
        ItemRenderers.BadgeItem(badge, composerImpl, (changed shr 27) and 0xe)
    }
    ComposeOutlines.endGroups(composerImpl, false, false, true, false)
    composerImpl.t(false)
    val modifierO3 = androidx.compose.foundation.layout.a_2.o(modifier, rowPadding, 0.0f, rowPadding, 0.0f, 10)
    composerImpl.a0(693286680)
    val imageRowPolicy = s0.g0_2.a(rowArrangement, rowAlignment, composerImpl)
    composerImpl.a0(-1323940314)
    val keyHash5 = composerImpl.P
    val localMap5 = composerImpl.p()
    val imageRowContent = app.functional2.W_2.i(modifierO3)
    if (!hasValidApplier) {
        L0.r_2.M()
        throw NullPointerException()
    }
    composerImpl.d0()
    if (composerImpl.O) {
        composerImpl.o(nodeConstructor)
    } else {
        composerImpl.o0()
    }
    L0.r_2.b0(composerImpl, setMeasurePolicy, imageRowPolicy)
    L0.r_2.b0(composerImpl, setLocalMap, localMap5)
    if (composerImpl.O || composerImpl.P() != keyHash5) {
        ComposeOutlines.setCompositeKeyHash(keyHash5, composerImpl, keyHash5, setKeyHash)
    }
    ComposeOutlines.startContent(0, imageRowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
    val rowScope = s0.i0_2.a
    // Without an image source the bundled drawable is shown.
    val model: Any = icon ?: 2131231544
    // The image stays invisible until its height has been measured.
    val imageModifier = AlphaModifiers.withAlpha(
        androidx.compose.foundation.layout.a_2.c(
            androidx.compose.foundation.layout.a_2.o(rowScope.a(modifier, 1.0f, true), 0.0f, 0.0f, 12f, 2f, 3),
            1.0f,
            false
        ),
        if (layoutSpec2.h() > 0) 1.0f else 0.0f
    )
    composerImpl.a0(-1690326173)
    var objP7 = composerImpl.P()
    if (objP7 === empty) {
        // This is bound to layoutSpec2, the value behind both topOffset and the image alpha, and
        // is built once while the slot is empty.
        objP7 = IntStateSetter(layoutSpec2, 18)
        composerImpl.l0(objP7)
    }
    val function3 = objP7 as Function1<*, *>
    composerImpl.t(false)
    val imageMeasured = app.functional2.W_2.j(imageModifier, function3)
    val contentScale = q1.i_2.e
    RemoteImage.show(model, imageMeasured, X0.a_2.h, contentScale, null, composerImpl, 1769528, 3992)
    s0.g_2.b(composerImpl, rowScope.a(modifier, 1.0f, true))
    composerImpl.t(false)
    composerImpl.t(true)
    composerImpl.t(false)
    ComposeOutlines.endGroups(composerImpl, false, false, true, false)
    composerImpl.t(false)
    // When x() returns a scope, its d receives a RideScreenRestart holding every argument of
    // rideScreen except the composer, plus changed and changed2. When it returns null, nothing is
    // stored.
    val scope = composerImpl.x()
    if (scope != null) {
        scope.d = RideScreenRestart(
            strings, header, onTabSelect, icon, body, bookingAction, isLoading, isPrimary, mapFocus, badge,
            hasDivider, field, route, field2, field3, vehicleActions, changed, changed2
        )
    }
}

/**
 * With no arguments this returns Collections.emptyList(). Otherwise the array is wrapped in m8.a_2
 * from index 0 to values.size, the type that collectionToIntArray copies from directly.
 */
fun asIntList(vararg values: Int): List<*> {
    if (values.size == 0) {
        return Collections.emptyList<Any>()
    }
    return m8.a_2(0, values.size, values)
}

fun checkedToInt(value: Long): Int {
    val result = value.toInt()
    // Example: 3_000_000_000L truncates to -1294967296, which does not round-trip, so the
    // condition passed to c7.m6_2.b is false. 42L passes with true.
    c7.m6_2.b(value, "Out of range: %s", result.toLong() == value)
    return result
}

// Clamps value to [min, 2^30 - 1].
fun clampToLimit(value: Int, min: Int): Int {
    // Only min is checked. A min above 1073741823 throws IllegalArgumentException with the
    // formatted message.
    if (min > 1073741823) {
        val message = c7.n6_2.a("min (%s) must be less than or equal to max (%s)", min, 1073741823)
        throw IllegalArgumentException(message)
    }
    // Example: (5, 10) gives 10, (2_000_000_000, 0) gives 1073741823, and (7, 0) gives 7.
    return Math.min(Math.max(value, min), 1073741823)
}

/**
 * Values beyond Int's range saturate: 3_000_000_000L gives Int.MAX_VALUE, -3_000_000_000L gives
 * Int.MIN_VALUE, and -5L gives -5.
 */
fun saturatingToInt(value: Long): Int {
    if (value > 2147483647L) {
        return Int.MAX_VALUE
    }
    if (value < -2147483648L) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

fun collectionToIntArray(collection: Collection<*>): IntArray {
    // For an m8.a_2, the fast path copies its int array a from index b up to c, with no
    // per-element conversion.
    if (collection is m8.a_2) {
        val list = collection
        val start = list.b
        val end = list.c
        return Arrays.copyOfRange(list.a, start, end)
    }
    val items = collection.toTypedArray()
    val length = items.size
    val result = IntArray(length)
    for (index in 0 until length) {
        val item = items[index]
        // A null element fails the !! with a NullPointerException, and a non-Number element fails
        // the cast. Long values are truncated, so 4294967297L becomes 1.
        result[index] = (item!! as Number).toInt()
    }
    return result
}
