/*
 * Composable dialog layouts: titleAndText puts optional title and text slots in padded boxes under
 * the DialogMeasurePolicies.column policy, dialogSurface renders SurfaceHelper with a body built
 * from header, footer and content, and paddedContent lays out content with a FlowRowMeasurePolicy.
 * Each function derives dirty flags from changed, renders only when the masked flags differ from a
 * fixed value or c.G() is false, and then stores an object built from its arguments on c.x(). The
 * suppressions let the file reference LayoutWeightElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import L0.*
import androidx.compose.foundation.layout.LayoutWeightElement
import app.functional.BinaryFunction
import app.ui2.SurfaceHelper

object DialogLayouts {

    /**
     * Sizes of 40, 36 and 38 from ConnectionHelper.toSp, computed once when the object is first
     * used.
     */
    @JvmField
    val LargeSize: Long = ConnectionHelper.toSp(40)
    @JvmField
    val MediumSize: Long = ConnectionHelper.toSp(36)
    @JvmField
    val SmallSize: Long = ConnectionHelper.toSp(38)

    /**
     * Either slot may be null and is then left out, while the weighted outer node is still
     * emitted; changed holds flags for s0.y_2.a, title and text in the bit groups 14, 112 and 896.
     */
    @JvmStatic
    fun titleAndText(
        title: T0.a_2?,
        text: T0.a_2?,
        composer: L0.m_2?,
        changed: Int,
    ) {
        val c = composer as L0.q_2
        c.b0(-555573207)
        // Each group still zero in changed gains the high or low bit of its pair from the
        // composer's comparison; with changed 0 and all three comparisons false, dirty is 2 + 16 +
        // 128 = 146.
        var dirty = changed
        if (changed and 14 == 0) dirty = dirty or if (c.g(s0.y_2.a)) 4 else 2
        if (changed and 112 == 0) dirty = dirty or if (c.i(title)) 32 else 16
        if (changed and 896 == 0) dirty = dirty or if (c.i(text)) 256 else 128

        // In that example 146 and 731 is 146, so c.G() decides; if c.i(text) were true, dirty
        // would be 274, and 274 and 731 is 18, so the body always runs.
        if ((dirty and 731) != 146 || !c.G()) {
            val dialogScope = s0.y_2.a
            run {
                // The weight is fixed at 1f, so the require check passes and coerceAtMost leaves
                // the value unchanged.
                val weight = 1f
                require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                val modifier = LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), false)

                val density = DialogMeasurePolicies.column
                c.a0(-1323940314)
                val key = c.P
                val compositionContext = c.p()
                s1.j_2.e1.javaClass
                val applierNode = s1.i_2.b
                val modFactory = app.functional2.W_2.i(modifier)
                // c.a must be an L0.d_2, or L0.r_2.M() is called and a NullPointerException is
                // thrown; both child boxes repeat this check.
                val isApplier = c.a is L0.d_2
                if (!isApplier) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                c.d0()
                if (c.O) c.o(applierNode) else c.o0()
                L0.r_2.b0(c, s1.i_2.e, density)
                L0.r_2.b0(c, s1.i_2.d, compositionContext)
                val setter = s1.i_2.f
                // startGroupWithKey runs only when c.O is true or c.P() differs from the key read
                // before the node, so an unchanged key skips it.
                if (c.O || c.P() != key) {
                    PaymentUtils.startGroupWithKey(key, c, key, setter)
                }
                PaymentUtils.invokeAndEndGroup(
                    0, modFactory, L0.x0_2(c), c, 2058660585
                )

                c.a0(-1160646114)

                val alignment = X0.a_2.a
                val align = X0.a_2.m

                // The title box gets titleModifier, the literal "title" through
                // androidx.compose.ui.layout.a_2.c and dialogScope.a with X0.a_2.m, and sets
                // s0.r_2.c(alignment, false, c) under s1.i_2.e.
                if (title != null) {
                    var titleModifier: X0.m_2 = DialogLayouts.titleModifier
                    titleModifier = androidx.compose.ui.layout.a_2.c(titleModifier, "title")
                    titleModifier = dialogScope.a(titleModifier, align)

                    c.a0(733328855)
                    val rememberedValue = s0.r_2.c(alignment, false, c)
                    c.a0(-1323940314)
                    val compoundKeyHash = c.P
                    val localMap = c.p()
                    val boxMeasurePolicy = app.functional2.W_2.i(titleModifier)
                    if (!isApplier) {
                        L0.r_2.M()
                        throw NullPointerException()
                    }
                    c.d0()
                    if (c.O) {
                        c.o(applierNode)
                    } else {
                        c.o0()
                    }
                    L0.r_2.b0(c, s1.i_2.e, rememberedValue)
                    L0.r_2.b0(c, s1.i_2.d, localMap)
                    val setCompoundKeyHash = s1.i_2.f
                    if (c.O || c.P() != compoundKeyHash) {
                        PaymentUtils.startGroupWithKey(compoundKeyHash, c, compoundKeyHash, setCompoundKeyHash)
                    }
                    PaymentUtils.invokeAndEndGroup(
                        0, boxMeasurePolicy, L0.x0_2(c), c, 2058660585
                    )

                    // title is invoked with flags 0, whatever dirty holds for it.
                    CaptureUtils.invokeAndSetFlags(0, title, c, false, true)

                    c.t(false)
                    c.t(false)
                }

                // Runs whether or not title is null, following the c.a0(-1160646114) call above.
                c.t(false)

                c.a0(-1735756505)
                // Text row
                if (text != null) {
                    // Repeats the title box step for step; only textModifier and the literal
                    // "text" differ.
                    var textModifier: X0.m_2 = DialogLayouts.textModifier
                    textModifier = androidx.compose.ui.layout.a_2.c(textModifier, "text")
                    textModifier = dialogScope.a(textModifier, align)

                    c.a0(733328855)
                    val rememberedValue2 = s0.r_2.c(alignment, false, c)
                    c.a0(-1323940314)
                    val compoundKeyHash2 = c.P
                    val localMap2 = c.p()
                    val boxMeasurePolicy2 = app.functional2.W_2.i(textModifier)
                    if (!isApplier) {
                        L0.r_2.M()
                        throw NullPointerException()
                    }
                    c.d0()
                    if (c.O) {
                        c.o(applierNode)
                    } else {
                        c.o0()
                    }
                    L0.r_2.b0(c, s1.i_2.e, rememberedValue2)
                    L0.r_2.b0(c, s1.i_2.d, localMap2)
                    val setCompoundKeyHash2 = s1.i_2.f
                    if (c.O || c.P() != compoundKeyHash2) {
                        PaymentUtils.startGroupWithKey(
                            compoundKeyHash2,
                            c,
                            compoundKeyHash2,
                            setCompoundKeyHash2
                        )
                    }
                    PaymentUtils.invokeAndEndGroup(
                        0, boxMeasurePolicy2, L0.x0_2(c), c, 2058660585
                    )

                    CaptureUtils.invokeAndSetFlags(0, text, c, false, true)

                    c.t(false)
                    c.t(false)
                }
                PaymentUtils.appendBooleans(c, false, false, true, false)
            }
        } else {
            c.U()
        }
        // Set on both the rendering and the c.U() paths, and ContentPairLambda receives the
        // incoming changed, not dirty.
        c.x()?.d = ContentPairLambda(title, text, changed, 0)
    }

    /**
     * Seven parameters share changed in 3-bit groups from 14 up to 3670016; content, header and
     * footer are compared with c.i, modifier and shape with c.g, and the two colors with c.f.
     */
    @JvmStatic
    fun dialogSurface(
        content: T0.a_2?,
        modifier: X0.m_2?,
        header: BinaryFunction<Any?, Any?, Any?>?,
        footer: BinaryFunction<Any?, Any?, Any?>?,
        shape: app.lambda.T_2?,
        backgroundColor: Long,
        contentColor: Long,
        composer: L0.m_2?,
        changed: Int,
    ) {
        val c = composer as L0.q_2
        c.b0(-453679601)
        var dirty = changed
        if (changed and 14 == 0) dirty = dirty or if (c.i(content)) 4 else 2
        if (changed and 112 == 0) dirty = dirty or if (c.g(modifier)) 32 else 16
        if (changed and 896 == 0) dirty = dirty or if (c.i(header)) 256 else 128
        if (changed and 7168 == 0) dirty = dirty or if (c.i(footer)) 2048 else 1024
        if (changed and 57344 == 0) dirty = dirty or if (c.g(shape)) 16384 else 8192
        if (changed and 458752 == 0) dirty =
            dirty or if (c.f(backgroundColor)) 131072 else 65536
        if (changed and 3670016 == 0) dirty =
            dirty or if (c.f(contentColor)) 1048576 else 524288

        // With changed 0 and every comparison false, dirty is 2+16+128+1024+8192+65536+524288 =
        // 599186, which the mask 2995931 leaves intact, so only then can c.G() skip the body.
        if ((dirty and 2995931) != 599186 || !c.G()) {
            c.W()
            // c.U() runs here only when the lowest bit of changed is set and c.E() returns false.
            if ((changed and 1) != 0 && !c.E()) {
                c.U()
            }
            c.u()
            val isHeight = T0.f_2.b(
                c, 629950291,
                MultiLambda(header, footer, content)
            )
            // Each bit group moves to its place in render's parameter list: modifier's 32 becomes
            // 4 (shr 3), and shape's 16384, backgroundColor's 131072 and contentColor's 1048576
            // become 32, 256 and 2048 (shr 9).
            SurfaceHelper.render(
                modifier, shape, backgroundColor, contentColor, null, 0f, isHeight, c,
                (dirty shr 3 and 14) or 1572864 or
                        (dirty shr 9 and 112) or (dirty shr 9 and 896) or (dirty shr 9 and 7168),
                48
            )
        } else {
            c.U()
        }
        c.x()?.d = DialogSurfaceRestart(content, modifier, header, footer, shape, backgroundColor, contentColor, changed)
    }

    /**
     * Lays out [content] with a measure policy built from the two spacing values [h] and [v].
     */
    @JvmStatic
    fun paddedContent(
        h: Float,
        v: Float,
        content: T0.a_2?,
        composer: L0.m_2?,
        changed: Int,
    ) {
        val c = composer as L0.q_2
        c.b0(73434452)
        var dirty = changed
        if (changed and 14 == 0) dirty = dirty or if (c.d(h)) 4 else 2
        if (changed and 112 == 0) dirty = dirty or if (c.d(v)) 32 else 16
        if (changed and 896 == 0) dirty = dirty or if (c.i(content)) 256 else 128

        if ((dirty and 731) != 146 || !c.G()) {
            c.a0(-2007963684)
            // Boolean or evaluates both sides, so c.d runs for h and v alike; a new
            // FlowRowMeasurePolicy is stored through c.l0 only when either is true or c.P()
            // returns L0.l.a, otherwise the stored policy is reused.
            val invalid = c.d(h) or c.d(v)
            val policy = c.P()
            var t = policy
            if (invalid || t === L0.l.a) {
                t = FlowRowMeasurePolicy(h, v)
                c.l0(t)
            }
            val measurePolicy = t as app.functional2.I_2
            c.t(false)

            c.a0(-1323940314)
            val modifier = X0.j_2.a
            val key = c.P
            val compositionContext = c.p()
            s1.j_2.e1.javaClass
            val applierNode = s1.i_2.b
            val modFactory = app.functional2.W_2.i(modifier)
            // Content flags moved into the slot the inner group expects.
            val contentFlags = (dirty shr 6 and 14) shl 9 and 7168 or 6
            val isApplier = c.a is L0.d_2
            if (!isApplier) {
                L0.r_2.M()
                throw NullPointerException()
            }
            c.d0()
            if (c.O) c.o(applierNode) else c.o0()
            L0.r_2.b0(c, s1.i_2.e, measurePolicy)
            L0.r_2.b0(c, s1.i_2.d, compositionContext)
            val setter = s1.i_2.f
            if (c.O || c.P() != key) {
                PaymentUtils.startGroupWithKey(key, c, key, setter)
            }
            PaymentUtils.invokeAndEndGroup(
                0, modFactory, L0.x0_2(c), c, 2058660585
            )

            CaptureUtils.invokeAndSetFlags(contentFlags shr 9 and 14, content, c, false, true)
            c.t(false)
        } else {
            c.U()
        }
        c.x()?.d = PaddedContentRestart(h, v, content, changed)
    }

    // Horizontal padding of the title; the text also gets bottom padding.
    @JvmField
    val titleModifier: X0.m_2 = androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 24f, 0f, 24f, 0f, 10)
    @JvmField
    val textModifier: X0.m_2 = androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 24f, 0f, 24f, 28f, 2)
}
