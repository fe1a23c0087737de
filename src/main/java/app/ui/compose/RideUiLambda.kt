/*
 * Packs six Compose UI bodies and one view inflater into one three-argument lambda. The value of
 * kind decides which body the generic invoke runs, and capture1, capture2 and capture3 supply that
 * body's inputs. Because each capture's type depends on kind, pairing a kind with the wrong
 * captures fails with a ClassCastException at the first cast. The composable bodies mostly share
 * one pattern: they derive a dirty mask from changed and may return early. They then open nested
 * layout nodes through the composer and close them again. The inflater builds a binding around a
 * PrimaryButton, hands the button to capture3 and styles it from a theme.
 */
package app.ui.compose

import L0.*
import D0.B1_2
import D0.N_2
import D0.T_2
import D0.q0_2
import D0.x4_2
import D0.y4_2
import D0.z4_2
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.FillElement
import app.ui2.z6_2
import com.stripe.android.paymentsheet.ui.PrimaryButton
import tormevan.rider.data.taxi.ScheduledRide

/**
 * Three-argument lambda whose body is chosen by [kind]; the values captured by that body
 * are held in [capture1], [capture2] and [capture3].
 */
class RideUiLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), ig.e_2 {
    /**
     * For kinds 0 to 5 the second argument must be the composer, and the third must be a Number
     * whose int value becomes the changed mask. Any other kind, including a negative one, goes to
     * the inflater overload, which needs a Boolean third argument. The Unit-returning overloads
     * yield Unit here, while the inflater yields its binding.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (kind) {
        0 -> invoke(
            arg1 as s0.h0_2,
            arg2 as L0.m_2,
            (arg3 as Number).toInt()
        )

        1 -> invoke(arg1 as m0.q_2, arg2 as L0.m_2, (arg3 as Number).toInt())
        2 -> invoke(arg1 as K4.E_2, arg2 as L0.m_2, (arg3 as Number).toInt())
        3 -> invoke(arg1 as s0.x_2, arg2 as L0.m_2, (arg3 as Number).toInt())
        4 -> invoke(arg1 as s0.v_2, arg2 as L0.m_2, (arg3 as Number).toInt())
        5 -> invoke(arg1 as t0.a_2, arg2 as L0.m_2, (arg3 as Number).toInt())
        else -> invoke(
            arg1 as LayoutInflater,
            arg2 as ViewGroup,
            arg3 as Boolean
        )
    }

    /**
     * Inflates the layout and requires the button child, failing with a named resource if it is
     * absent. It wraps the root and button in an ld.a_2 binding and stores the button in
     * capture3's state holder. It then styles the button: background tint, two density-scaled
     * values, icon tint, and two colours taken from the dark or light palette.
     */
    fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ld.a_2 {
        // Inflated with attachToRoot false so that the returned view is the inflated root itself.
        // With true, LayoutInflater would return the parent, and the FrameLayout cast below would
        // apply to the parent instead.
        val rootView: View = inflater.inflate(2131558684, parent, false)
        // Attaching by hand afterward still honours the caller's attachToRoot choice while keeping
        // the inflated root as the returned view.
        if (attachToRoot) parent.addView(rootView)
        // The nullable cast lets a missing child reach the explicit check below instead of failing
        // here. A child of another type would still fail with a ClassCastException.
        val button = app.camera.compose.J2_2.a(rootView, 2131362515) as PrimaryButton?
        if (button == null) {
            // The resource name, not the raw id, goes into the message, so the missing view can be
            // identified from the exception.
            val resourceName = rootView.resources.getResourceName(2131362515)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The inflated root must be a FrameLayout; any other root type fails here with a
        // ClassCastException.
        val binding = ld.a_2(rootView as FrameLayout, button)
        (capture3 as L0.W_2).setValue(button)
        val theme = Zd.g_2.e
        // A tint already set on capture1 wins. Only when it is null is one computed from the theme
        // with capture2, which in that case must be a Context.
        var backgroundTint: ColorStateList? = (capture1 as Cd.B_2).I.d
        if (backgroundTint == null) {
            backgroundTint = ColorStateList.valueOf(Zd.j_2.b(theme, capture2 as Context))
        }
        val context = button.context
        val shape = theme.c
        // Multiplied by the display density; for example, shape.a of 6 at density 2.5 gives 15.
        button.j = shape.a * context.resources.displayMetrics.density
        val density = button.context.resources.displayMetrics.density
        button.k = shape.b * density
        button.l = Zd.j_2.d(theme, button.context)
        button.g.e.setImageTintList(ColorStateList.valueOf(Zd.j_2.g(theme, button.context)))
        // The same tint is kept in the button's a field and applied as the view's background tint
        // list, so both hold one value.
        button.a = backgroundTint
        button.setBackgroundTintList(backgroundTint)
        // Zd.j_2.i picks theme.b when true and theme.a when false. It is evaluated again for n, so
        // m and n both follow the context's current answer.
        val useDarkColors = Zd.j_2.i(button.context)
        val lightColors = theme.a
        val darkColors = theme.b
        button.m = app.lambda.N_2.I((if (useDarkColors) darkColors else lightColors).d)
        button.n = app.lambda.N_2.I((if (Zd.j_2.i(button.context)) darkColors else lightColors).e)
        return binding
    }

    /**
     * Draws an optional leading part and then a row whose content is capture2 rendered with the f
     * style of the y4_2 read from z4_2.b. Trailing content built from capture3 follows after that
     * row.
     */
    fun invoke(scope: s0.h0_2, composer: L0.m_2, changed: Int) {
        // When the scope bits under mask 0xe are all zero, composer.g(scope) fills them in: 4 if
        // it returns true, 2 otherwise. For example, changed 0 with g false gives dirty 2.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
        } else {
            changed
        }
        // Only when dirty masked with 0x5b equals 18 and G() returns true is the body replaced by
        // U() and a return. For example, dirty 2 masks to 2, so the body runs.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as L0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        val verticalAlignment = X0.a_2.k
        // A null capture1 puts s0.g_2.b with T_2.c in place of the leading row. The null and
        // non-null branches open groups with different keys, so switching between them changes the
        // group structure.
        val leadingContent = capture1 as ig.d_2?
        if (leadingContent == null) {
            val composerImpl = composer as L0.q_2
            composerImpl.a0(-512812154)
            s0.g_2.b(composerImpl, T_2.c)
            composerImpl.t(false)
        } else {
            val composerImpl = composer as L0.q_2
            composerImpl.a0(-512812095)
            val leadingModifier = T_2.d
            composerImpl.a0(693286680)
            val measurePolicy = s0.g0_2.a(s0.m_2.a, verticalAlignment, composerImpl)
            composerImpl.a0(-1323940314)
            val keyHash = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = s1.i_2.b
            val content = app.functional2.W_2.i(leadingModifier)
            // If the composer's a field is not an L0.d_2, L0.r_2.M() is called before the node is
            // started.
            if (composerImpl.a !is L0.d_2) {
                L0.r_2.M()
            }
            composerImpl.d0()
            // When O is true the node is created from the constructor; otherwise o0() is called
            // instead.
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
            L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
            val keyHashSetter = s1.i_2.f
            // The key-hash setter runs only when O is true or when P() differs from the keyHash
            // read before the node started.
            if (composerImpl.O || composerImpl.P() != keyHash) {
                Hc.h_2.x(keyHash, composerImpl, keyHash, keyHashSetter)
            }
            Hc.h_2.y(0, content, L0.x0_2(composerImpl), composerImpl, 2058660585)
            // capture1, which must be an ig.d_2, is emitted inside the leading row with a style
            // obtained from c7.e4_2.c.
            L0.r_2.a(q0_2.a.a(c7.e4_2.c(composerImpl, 6)), leadingContent, composerImpl, 0)
            Hc.h_2.z(composerImpl, false, true, false, false)
            composerImpl.t(false)
        }
        // The modifier for the second row goes through the caller's scope.a with 1.0 and true.
        // This is why scope must be the s0.h0_2 received here.
        val rowModifier = scope.a(androidx.compose.foundation.layout.d_2.c(X0.j_2.a, 1.0f), 1.0f, true)
        val composerImpl = composer as L0.q_2
        composerImpl.a0(693286680)
        val rowMeasurePolicy = s0.g0_2.a(s0.m_2.a, verticalAlignment, composerImpl)
        composerImpl.a0(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.p()
        val rowConstructor = s1.i_2.b
        val rowContent = app.functional2.W_2.i(rowModifier)
        if (composerImpl.a !is L0.d_2) {
            L0.r_2.M()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(rowConstructor)
        } else {
            composerImpl.o0()
        }
        L0.r_2.b0(composerImpl, s1.i_2.e, rowMeasurePolicy)
        L0.r_2.b0(composerImpl, s1.i_2.d, rowLocalMap)
        val rowKeyHashSetter = s1.i_2.f
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            Hc.h_2.x(rowKeyHash, composerImpl, rowKeyHash, rowKeyHashSetter)
        }
        Hc.h_2.y(0, rowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
        // capture2 must be both an ig.d_2 and a T0.a_2; it is wrapped by Bj.f_2 with 5 before
        // being handed to x4_2.a.
        x4_2.a(
            (composerImpl.m(z4_2.b) as y4_2).f,
            T0.f_2.b(composerImpl, -1654084516, Bj.f_2((capture2 as ig.d_2) as T0.a_2, 5)),
            composerImpl,
            48
        )
        // Finishes the second row, so the capture3 content below is emitted after it rather than
        // inside it.
        Hc.h_2.z(composerImpl, false, true, false, false)
        // capture3 must be an ig.e_2; it is wrapped by N_2 with 0 and given a style from
        // c7.e4_2.d.
        L0.r_2.a(
            q0_2.a.a(c7.e4_2.d(composerImpl, 6)),
            T0.f_2.b(composerImpl, 2129753671, N_2(capture3 as ig.e_2, 0)),
            composerImpl,
            48
        )
    }

    /**
     * Emits nothing when capture1 is null. Otherwise it builds a column from capture1's
     * ScheduledRide items. Each ride gets a row of three text lines with an action icon, an
     * optional comment block, and a divider. After the list, s0.g_2.b is called with a modifier of
     * 20.
     */
    fun invoke(scope: m0.q_2, composer: L0.m_2, changed: Int) {
        // empty is the sentinel compared against P() to detect an unfilled remembered slot.
        val empty = L0.l.a
        (capture1 as List<*>?)?.let { list ->
            val base = X0.j_2.a
            val columnModifier = androidx.compose.foundation.layout.d_2.i(base, 200f, 0.0f, 2)
            val composerImpl = composer as L0.q_2
            composerImpl.a0(-483455358)
            val arrangement = s0.m_2.c
            val alignment = X0.a_2.m
            val measurePolicy = s0.w_2.a(arrangement, alignment, composerImpl)
            composerImpl.a0(-1323940314)
            val keyHash = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = s1.i_2.b
            val content = app.functional2.W_2.i(columnModifier)
            // Checked once and reused for every nested node in the loop; when it is false,
            // L0.r_2.M() is called before each node starts.
            val validApplier = composerImpl.a is L0.d_2
            if (!validApplier) {
                L0.r_2.M()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
            L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
            val keyHashSetter = s1.i_2.f
            if (composerImpl.O || composerImpl.P() != keyHash) {
                Hc.h_2.x(keyHash, composerImpl, keyHash, keyHashSetter)
            }
            Hc.h_2.y(0, content, L0.x0_2(composerImpl), composerImpl, 2058660585)
            // One group wraps the whole loop and is closed after it, so the number of rides only
            // changes what sits inside this group.
            composerImpl.a0(-183772533)
            // The list cast is unchecked, so an element that is not a ScheduledRide fails with a
            // ClassCastException when the loop reads it.
            for (ride in list as List<ScheduledRide>) {
                val spacing = 12f
                // spacing is passed in the second and fourth padding positions; the same value
                // later pads the action icon.
                val itemModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, spacing, 0.0f, spacing, 5)
                composerImpl.a0(-483455358)
                val itemArrangement = s0.m_2.c
                val itemMeasurePolicy = s0.w_2.a(itemArrangement, alignment, composerImpl)
                composerImpl.a0(-1323940314)
                val itemKeyHash = composerImpl.P
                val itemLocalMap = composerImpl.p()
                val itemConstructor = s1.i_2.b
                val itemContent = app.functional2.W_2.i(itemModifier)
                if (!validApplier) {
                    L0.r_2.M()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(itemConstructor)
                } else {
                    composerImpl.o0()
                }
                val measurePolicySetter = s1.i_2.e
                L0.r_2.b0(composerImpl, measurePolicySetter, itemMeasurePolicy)
                val localMapSetter = s1.i_2.d
                L0.r_2.b0(composerImpl, localMapSetter, itemLocalMap)
                val itemKeyHashSetter = s1.i_2.f
                if (composerImpl.O || composerImpl.P() != itemKeyHash) {
                    Hc.h_2.x(itemKeyHash, composerImpl, itemKeyHash, itemKeyHashSetter)
                }
                Hc.h_2.y(0, itemContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                val centerVertically = X0.a_2.k
                composerImpl.a0(693286680)
                val rowArrangement = s0.m_2.a
                val rowMeasurePolicy = s0.g0_2.a(rowArrangement, centerVertically, composerImpl)
                composerImpl.a0(-1323940314)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.p()
                val rowContent = app.functional2.W_2.i(base)
                if (!validApplier) {
                    L0.r_2.M()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    // Every node in an item reuses itemConstructor, the same s1.i_2.b used for the
                    // outer column.
                    composerImpl.o(itemConstructor)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, measurePolicySetter, rowMeasurePolicy)
                L0.r_2.b0(composerImpl, localMapSetter, rowLocalMap)
                if (composerImpl.O || composerImpl.P() != rowKeyHash) {
                    Hc.h_2.x(rowKeyHash, composerImpl, rowKeyHash, itemKeyHashSetter)
                }
                Hc.h_2.y(0, rowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                val rowScope = s0.i0_2.a
                val horizontalPadding = 24f
                // The text column is built by rowScope.a with 1.0 and true, on a modifier that has
                // horizontalPadding in its first padding position.
                val textsModifier = rowScope.a(
                    androidx.compose.foundation.layout.a_2.o(base, horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                    1.0f,
                    true
                )
                composerImpl.a0(-483455358)
                val textsMeasurePolicy = s0.w_2.a(itemArrangement, alignment, composerImpl)
                composerImpl.a0(-1323940314)
                val textsKeyHash = composerImpl.P
                val textsLocalMap = composerImpl.p()
                val textsContent = app.functional2.W_2.i(textsModifier)
                if (!validApplier) {
                    L0.r_2.M()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(itemConstructor)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, measurePolicySetter, textsMeasurePolicy)
                L0.r_2.b0(composerImpl, localMapSetter, textsLocalMap)
                if (composerImpl.O || composerImpl.P() != textsKeyHash) {
                    Hc.h_2.x(textsKeyHash, composerImpl, textsKeyHash, itemKeyHashSetter)
                }
                Hc.h_2.y(0, textsContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                // Three lines come from ride.b, ride.c and ride.d. The first two use textColor at
                // sizes 14 and 19, the third uses secondaryColor at 12 and 16. All three use
                // fontWeight and re-read the e style from z4_2.b.
                val firstLine = ride.b
                val typographyLocal = z4_2.b
                val firstStyle = (composerImpl.m(typographyLocal) as y4_2).e
                val textColor = Bj.b_2.b
                val fontWeight = F1.z_2.f
                d7.s4_2.a(
                    firstLine,
                    null,
                    textColor,
                    app.ride.ui.S2_2.e(14),
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    app.ride.ui.S2_2.e(19),
                    0,
                    false,
                    2,
                    null,
                    firstStyle,
                    composerImpl,
                    199680,
                    3078,
                    23506
                )
                val secondStyle = (composerImpl.m(typographyLocal) as y4_2).e
                val secondFontSize = app.ride.ui.S2_2.e(14)
                val secondLineHeight = app.ride.ui.S2_2.e(19)
                d7.s4_2.a(
                    ride.c,
                    null,
                    textColor,
                    secondFontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    secondLineHeight,
                    0,
                    false,
                    2,
                    null,
                    secondStyle,
                    composerImpl,
                    199680,
                    3078,
                    23506
                )
                val thirdStyle = (composerImpl.m(typographyLocal) as y4_2).e
                val secondaryColor = Bj.b_2.d
                val thirdFontSize = app.ride.ui.S2_2.e(12)
                val thirdLineHeight = app.ride.ui.S2_2.e(16)
                d7.s4_2.a(
                    ride.d,
                    null,
                    secondaryColor,
                    thirdFontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    thirdLineHeight,
                    0,
                    false,
                    2,
                    null,
                    thirdStyle,
                    composerImpl,
                    199680,
                    3078,
                    23506
                )
                Hc.h_2.z(composerImpl, false, true, false, false)
                // The icon's handler is built by A0.n_2 with 19, capture2 and this ride. capture2
                // must therefore be a Function1 or null.
                val actionIcon = e7.i4_2.a(composerImpl, 2131230996)
                val actionTint = Bj.b_2.m
                val actionModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, spacing, 0.0f, 11)
                d7.t4_2.e(
                    A0.n_2(19, capture2 as Function1<*, *>?, ride),
                    actionModifier,
                    false,
                    actionIcon,
                    actionTint,
                    null,
                    null,
                    null,
                    null,
                    composerImpl,
                    4144,
                    484
                )
                // Finishes the ride's row, so the comment block below sits under it inside the
                // ride's column.
                Hc.h_2.z(composerImpl, false, true, false, false)
                composerImpl.a0(-183769935)
                // The group opened just above is opened for every ride, whether or not it has a
                // comment. The comment block itself is emitted only when ride.e is non-null.
                val comment = ride.e
                if (comment != null) {
                    val commentRowModifier = androidx.compose.foundation.layout.a_2.o(
                        base, horizontalPadding, spacing, horizontalPadding, 0.0f, 8
                    )
                    composerImpl.a0(693286680)
                    val commentMeasurePolicy = s0.g0_2.a(rowArrangement, X0.a_2.j, composerImpl)
                    composerImpl.a0(-1323940314)
                    val commentKeyHash = composerImpl.P
                    val commentLocalMap = composerImpl.p()
                    val commentContent = app.functional2.W_2.i(commentRowModifier)
                    if (!validApplier) {
                        L0.r_2.M()
                    }
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.o(itemConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    L0.r_2.b0(composerImpl, measurePolicySetter, commentMeasurePolicy)
                    L0.r_2.b0(composerImpl, localMapSetter, commentLocalMap)
                    if (composerImpl.O || composerImpl.P() != commentKeyHash) {
                        Hc.h_2.x(commentKeyHash, composerImpl, commentKeyHash, itemKeyHashSetter)
                    }
                    Hc.h_2.y(0, commentContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                    val commentIcon = e7.i4_2.a(composerImpl, 2131230967)
                    val commentColor = Bj.b_2.c
                    B1_2.a(
                        commentIcon,
                        null,
                        androidx.compose.foundation.layout.d_2.p(base, 16f),
                        commentColor,
                        composerImpl,
                        440,
                        0
                    )
                    composerImpl.a0(947948838)
                    // translations.a("comment") runs only when g() reports that capture3 changed
                    // or when the slot still holds empty. Otherwise the stored string is reused,
                    // and l0 stores each newly computed label.
                    val translations = capture3 as gj.a_2
                    val translationsChanged = composerImpl.g(translations)
                    var remembered = composerImpl.P()
                    if (translationsChanged || remembered === empty) {
                        remembered = translations.a("comment")
                        composerImpl.l0(remembered)
                    }
                    val commentLabel = remembered as String
                    composerImpl.t(false)
                    // The label also goes through rowScope.a with 1.0 and true, with 8 in the
                    // first padding position after the icon.
                    val labelModifier = rowScope.a(
                        androidx.compose.foundation.layout.a_2.o(base, 8f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f,
                        true
                    )
                    val labelWeight = F1.z_2.h
                    d7.s4_2.a(
                        commentLabel,
                        labelModifier,
                        commentColor,
                        app.ride.ui.S2_2.e(12),
                        null,
                        labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        app.ride.ui.S2_2.e(16),
                        0,
                        false,
                        1,
                        null,
                        null,
                        composerImpl,
                        199680,
                        3078,
                        56272
                    )
                    Hc.h_2.z(composerImpl, false, true, false, false)
                    // The comment text gets 1.0 from d_2.e over padding of horizontalPadding on
                    // both sides and 2 in the second position. It passes 0 where the other texts
                    // pass 2 or 1.
                    d7.s4_2.a(
                        comment,
                        androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.a_2.o(base, horizontalPadding, 2f, horizontalPadding, 0.0f, 8),
                            1.0f
                        ),
                        commentColor,
                        app.ride.ui.S2_2.e(14),
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        app.ride.ui.S2_2.e(19),
                        0,
                        false,
                        0,
                        null,
                        null,
                        composerImpl,
                        199680,
                        6,
                        64464
                    )
                }
                Hc.h_2.z(composerImpl, false, false, true, false)
                composerImpl.t(false)
                // A divider is drawn after every ride, the last one included. It is inset by
                // horizontalPadding in both padding positions and coloured Bj.b_2.h.
                c7.f4_2.a(
                    androidx.compose.foundation.layout.a_2.o(base, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                    Bj.b_2.h,
                    0.0f,
                    0.0f,
                    composerImpl,
                    6,
                    12
                )
            }
            // Closes the loop group. The s0.g_2.b call with 20 that follows is therefore emitted
            // once after all rides, and the remaining end calls close the outer column.
            composerImpl.t(false)
            s0.g_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(base, 20f))
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)
        }
    }

    /**
     * Reads the current K4.i_2 from the scope and gives it to one caller slot: K4.g_2 to capture1,
     * K4.h_2 to capture2 and K4.f_2 to capture3. When that slot is null, or the state is K4.e_2,
     * another type or null, K4.p_2.g draws the default instead.
     */
    fun invoke(scope: K4.E_2, composer: L0.m_2, changed: Int) {
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as L0.q_2).g(scope)) 4 else 2
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as L0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        // The parameter type is K4.E_2, but scope must be a K4.A_2 here; the state is read from
        // b.q on every run of this body.
        val state = (scope as K4.A_2).b.q.getValue() as K4.i_2?
        var useDefault = true
        when (state) {
            is K4.g_2 -> {
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-418317557)
                val content = capture1 as ig.f_2?
                if (content != null) {
                    // The slot receives the scope bits plus 0x40; for example, dirty 4 becomes 4
                    // or 64 = 68.
                    content.invoke(scope, state, composerImpl, dirty and 0xe or 0x40)
                    useDefault = false
                }
                composerImpl.t(false)
            }

            is K4.h_2 -> {
                val composerImpl = composer as L0.q_2
                // The three slot branches share one group key, while K4.e_2 and the fallback case
                // each open an empty group with their own key.
                composerImpl.a0(-418317557)
                val content = capture2 as ig.f_2?
                if (content != null) {
                    content.invoke(scope, state, composerImpl, dirty and 0xe or 0x40)
                    useDefault = false
                }
                composerImpl.t(false)
            }

            is K4.f_2 -> {
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-418317557)
                val content = capture3 as ig.f_2?
                if (content != null) {
                    content.invoke(scope, state, composerImpl, dirty and 0xe or 0x40)
                    useDefault = false
                }
                composerImpl.t(false)
            }

            is K4.e_2 -> {
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-418301399)
                composerImpl.t(false)
            }

            else -> {
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-418301339)
                composerImpl.t(false)
            }
        }
        // Reached by every branch that did not call a slot, so a null slot still leaves the
        // default content in place.
        if (useDefault) {
            K4.p_2.g(scope, null, null, null, null, null, 0.0f, null, false, composer, dirty and 0xe)
        }
    }

    /**
     * Only mask 0x51 is checked and no scope bits are derived. For example, changed 16 masks to
     * 16, so U() and an early return follow when G() is true.
     */
    fun invoke(scope: s0.x_2, composer: L0.m_2, changed: Int) {
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as L0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        val model = capture1 as app.parcel2.Q_2
        // A null anywhere along C.b, e and b means nothing is drawn at all.
        val label = model.C.b?.e?.b
        if (label != null) {
            // capture2 must be an L0.W_2, and capture3 must be an L0.T0_2; both values are read as
            // nullable Booleans. The same capture2 state is passed with the model to the Uc.w_2
            // callback built with 25.
            val selectedState: L0.T0_2 = capture2 as L0.W_2
            c7.s0_2.a(
                null,
                null,
                selectedState.getValue() as Boolean?,
                label,
                (capture3 as L0.T0_2).getValue() as Boolean?,
                Uc.w_2(25, model, selectedState),
                composer,
                0,
                3
            )
        }
    }

    /**
     * Shows content through z6_2.a with top padding equal to the top inset and a content block
     * built from the list. It then calls L0.r_2.g with the list, the loaded flag and a qi.i_2
     * block. That block receives the list, the saved state, the context, the height below the
     * inset and the flag.
     */
    fun invoke(scope: s0.v_2, composer: L0.m_2, changed: Int) {
        val empty = L0.l.a
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as L0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        val localContext = t1.P_2.b
        val composerImpl = composer as L0.q_2
        val context = composerImpl.m(localContext) as Context
        composerImpl.a0(-1911106014)
        val saver = k9.e_2.h
        // The saved state is created by N_2.c with no keys, the saver k9.e_2.h and the initializer
        // qi.j_2(0).
        val savedState = app.camera.compose.N_2.c(arrayOf<Any?>(), saver, null, qi.j_2(0), composerImpl, 0) as k9.e_2
        composerImpl.t(false)
        composerImpl.a0(1811336478)
        val localDensity = t1.f0_2.e
        val density = composerImpl.m(localDensity) as N1.b_2
        composerImpl.a0(-675090670)
        s0.q0_2.v
        val insets = s0.e_2.f(composerImpl)
        composerImpl.t(false)
        composerImpl.m(localDensity) as N1.b_2
        // The inset value goes through density.H and then has rj.l1_2.b added. The result is used
        // as top padding and is also subtracted from the scope height below.
        val topInset = density.H(insets.f.e().b) + rj.l1_2.b
        composerImpl.t(false)
        composerImpl.a0(1811336662)
        // The padding is rebuilt only when d() reports a change in topInset, or on first use.
        // topInset is its only non-zero value, in the second position.
        val insetChanged = composerImpl.d(topInset)
        var rememberedPadding = composerImpl.P()
        if (insetChanged || rememberedPadding === empty) {
            val zero = 0f
            rememberedPadding = s0.a0_2(zero, topInset, zero, zero)
            composerImpl.l0(rememberedPadding)
        }
        val contentPadding = rememberedPadding as s0.Z_2
        // The config and the loaded flag are each created once, when their slot still holds empty,
        // and are not replaced afterwards. The flag starts as false.
        var rememberedConfig = ce.i0_2.n(composerImpl, false, 1811336893)
        if (rememberedConfig === empty) {
            rememberedConfig = app.map.marker.V_2(610)
            composerImpl.l0(rememberedConfig)
        }
        val config = rememberedConfig as app.map.marker.V_2
        var rememberedFlag = ce.i0_2.n(composerImpl, false, 1811337251)
        if (rememberedFlag === empty) {
            rememberedFlag = L0.r_2.R(false, L0.P_2.e)
            composerImpl.l0(rememberedFlag)
        }
        val loadedState = rememberedFlag as L0.W_2
        composerImpl.t(false)
        val fill: FillElement = androidx.compose.foundation.layout.d_2.c
        val modifier = (capture1 as X0.m_2).b(fill)
        val options = qi.f_2.o
        composerImpl.a0(1811337515)
        // The callback is rebuilt when g() reports a new onLoaded, so a new capture2 is wired to
        // the same loadedState.
        val onLoaded = capture2 as ig.a_2
        val onLoadedChanged = composerImpl.g(onLoaded)
        var rememberedCallback = composerImpl.P()
        if (onLoadedChanged || rememberedCallback === empty) {
            rememberedCallback = aj.f_2(onLoaded, loadedState, 1)
            composerImpl.l0(rememberedCallback)
        }
        val callback = rememberedCallback as ig.a_2
        composerImpl.t(false)
        // capture3 must be an ArrayList or null, because it is cast that way for both qi.h_2 and
        // qi.i_2.
        val list = capture3 as List<*>?
        z6_2.a(
            false,
            modifier,
            savedState,
            null,
            null,
            null,
            config,
            null,
            options,
            null,
            callback,
            null,
            null,
            null,
            contentPadding,
            T0.f_2.b(composerImpl, -506621592, qi.h_2(list as ArrayList<*>?, 0)),
            composerImpl,
            805306368,
            1572864
        )
        // scope must be a c_2. For example, b() of 2000 with topInset 100 passes 1900 to
        // density.T.
        val availableHeight = (composerImpl.m(localDensity) as N1.b_2)
            .T((scope as androidx.compose.foundation.layout.c_2).b() - topInset)
        // The flag is read after z6_2.a is set up, and its current value goes to L0.r_2.g together
        // with the list.
        val loaded = loadedState.getValue() as Boolean
        L0.r_2.g(
            list,
            loaded,
            qi.i_2(list as ArrayList<*>?, savedState, context, availableHeight, loadedState, null),
            composerImpl
        )
    }

    /**
     * Applies androidx.compose.foundation.lazy.a_2.c to the item scope and draws a single column
     * holding d7.o4_2.c. That call gets the translated title, subtitle and button text, capture2
     * as the action (an ig.a_2) and capture3 as optional detail text.
     */
    fun invoke(scope: t0.a_2, composer: L0.m_2, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as L0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        val itemModifier = androidx.compose.foundation.lazy.a_2.c(scope)
        val composerImpl = composer as L0.q_2
        composerImpl.a0(-483455358)
        val measurePolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
        composerImpl.a0(-1323940314)
        val keyHash = composerImpl.P
        val localMap = composerImpl.p()
        val constructor = s1.i_2.b
        val content = app.functional2.W_2.i(itemModifier)
        if (composerImpl.a !is L0.d_2) {
            L0.r_2.M()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(constructor)
        } else {
            composerImpl.o0()
        }
        L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
        L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
        val keyHashSetter = s1.i_2.f
        if (composerImpl.O || composerImpl.P() != keyHash) {
            Hc.h_2.x(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        Hc.h_2.y(0, content, L0.x0_2(composerImpl), composerImpl, 2058660585)
        val translations = capture1 as gj.a_2
        // The three strings are looked up by fixed keys through qj.m_2.i, with capture1 as
        // translations, on every run of this body.
        val title = qj.m_2.i(translations, "history.placeholder.title", composerImpl)
        val subtitle = qj.m_2.i(translations, "history.placeholder.subtitle", composerImpl)
        val buttonText = qj.m_2.i(translations, "history.placeholder.button", composerImpl)
        val detail = capture3 as String?
        d7.o4_2.c(title, subtitle, buttonText, capture2 as ig.a_2, detail, composerImpl, 6)
        // Finishes the column opened above, after the placeholder content has been emitted inside
        // it.
        Hc.h_2.z(composerImpl, false, true, false, false)
    }
}
