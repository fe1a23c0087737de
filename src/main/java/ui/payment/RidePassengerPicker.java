/*
 * Draws the pieces of a payment row: a clickable row that dims when disabled, a logo, a divider
 * line, and labels with inline icon and divider content. ClickableRow provides an alpha through
 * q0_2.a that LinkLogo, LinkTextRow and PayWithLinkText read back with m(q0_2.a), while colors
 * come from the LinkColors held in LinkThemeLocals.localColors. Every function opens with b0 and a
 * fixed key, decides from its change bits and G() whether to draw or call U(), and finally stores
 * a lambda holding its arguments in the scope from x(). Inline slots in the annotated strings are
 * matched by id to content from ComposableSingletons and InlineContentSingletons.
 */
package ui.payment;

import A0.k_2;
import A0.s0_2;

import D0.B1_2;
import D0.f0_2;
import D0.q0_2;
import D0.x4_2;

import L0.l;
import L0.m0_2;
import L0.n0_2;
import L0.q_2;
import L0.r_2;

import X0.j_2;
import X0.m_2;

import app.ui2.e4_2;
import app.ui2.f4_2;

import app.lambda.s_2;

import app.ride.ui.S2_2;

import app.camera.compose.i4_2;
import app.camera.compose.m4_2;

import inlinecontent.IconContentLambda;
import inlinecontent.InlineContentBuilder;
import inlinecontent.InlineContentSingletons;

import lambdas.RestartLambda;

import s0.h0_2;

import theme.LinkColors;
import theme.LinkThemeLocals;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RidePassengerPicker {
    public static final float spacingSmall = 10;
    public static final float spacingLarge = 25;

    /**
     * Draws a row whose content comes from RowContentLambda with text, enabled and function. When
     * enabled is true the alpha is 1.0, otherwise the value from e4_2.b. While drawing, j_2.a is
     * used in place of the modifier argument.
     */
    public static final void ClickableRow(
            String text,
            boolean enabled,
            ig.a_2 function,
            m_2 modifier,
            L0.m_2 composer,
            int changed) {
        int dirty;
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(-1316244043);
        // changed packs a three-bit slot per parameter (masks 14, 112, 896 and 7168 for text,
        // enabled, function and modifier). A zero slot means no state was given, so 4 is recorded
        // when composerImpl.g(text) is true and 2 otherwise; for example, changed 0 with g true
        // gives dirty 4.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.g(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            // Same scheme in the next slot: 32 or 16 from h(enabled).
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            // Next slot: 256 or 128 from i(function).
            dirty |= composerImpl.i(function) ? 256 : 128;
        }
        // 3072 fills the modifier slot; of its bits only 1024 passes the 5851 mask, so this slot
        // never blocks the skip below.
        dirty |= 3072;
        // 1170 is 2+16+128+1024, the low value in every slot. U() replaces drawing only when all
        // three arguments recorded their low value and G() is true. Example: changed 0 with g, h
        // and i all false gives 2|16|128|3072 = 3218, and 3218 & 5851 = 1170.
        if ((dirty & 5851) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            m_2 modifier2 = j_2.a;
            // a0 and the t(false) two lines down bracket the alpha computation.
            composerImpl.a0(-665951859);
            float alpha = enabled ? 1.0f : e4_2.b(composerImpl, 0);
            composerImpl.t(false);
            // Wraps alpha with q0_2.a around the row content; LinkLogo, LinkTextRow and
            // PayWithLinkText read it back through m(q0_2.a) and apply it to their image or text
            // color.
            r_2.b(new m0_2[]{q0_2.a.a(Float.valueOf(alpha))}, T0.f_2.b(composerImpl, 173300341, new RowContentLambda(1, modifier2, function, text, enabled)), composerImpl, 56);
            // modifier is replaced only on this path, so the lambda stored below captures j_2.a
            // after drawing and the caller's value after a skip.
            modifier = modifier2;
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            // Stores a lambda holding the original changed and the arguments in the scope from
            // x(), when x() returns one.
            scope.d = new f0_2(changed, modifier, function, text, enabled);
        }
    }

    /**
     * Draws through f4_2.a with a modifier from d_2.t(j_2.a, 1) and then d_2.c(..., 1.0f), colored
     * with dividerColor from the theme's LinkColors. U() replaces drawing only when changed is 0
     * and G() is true.
     */
    public static final void LinkDividerLine(L0.m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(414444570);
        if (changed != 0 || !composerImpl.G()) {
            f4_2.a(
                    androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.d_2
                                    .t(j_2.a, 1),
                            1.0f),
                    ((LinkColors) composerImpl.m(LinkThemeLocals.localColors)).dividerColor,
                    0.0f,
                    0.0f,
                    composerImpl,
                    6,
                    12);
        } else {
            composerImpl.U();
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            // Only changed needs keeping, since there are no other parameters.
            scope.d = new RestartLambda(changed, 1);
        }
    }

    /**
     * Draws an image from resource ids via i4_2.a and m4_2.c. The modifier from a_2.c(j_2.a,
     * 2.7692308f, false) goes through m4_2.a with the float read from q0_2.a, which is
     * ClickableRow's alpha when drawn inside it.
     */
    public static final void LinkLogo(L0.m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(594106890);
        if (changed != 0 || !composerImpl.G()) {
            B1_2.a(
                    i4_2.a(composerImpl, 2131232043),
                    m4_2.c(composerImpl, 2132018185),
                    m4_2.a(
                            androidx.compose.foundation.layout.a_2.c(j_2.a, 2.7692308f, false),
                            ((Number) composerImpl.m(q0_2.a)).floatValue()),
                    s_2.l,
                    composerImpl,
                    3080,
                    0);
        } else {
            composerImpl.U();
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new RestartLambda(changed, 2);
        }
    }

    /**
     * Draws LinkIconAndDivider and then the text, placed in the box through boxScope.a(j_2.a,
     * 0.5f, false).
     */
    public static final void LinkTextRow(
            final h0_2 boxScope,
            final String text,
            L0.m_2 composer,
            int changed) {
        int dirty;
        int scopeBits;
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(295991352);
        // Same slot scheme as ClickableRow: 4 or 2 for boxScope from g, then 32 or 16 for text.
        if ((changed & 14) == 0) {
            if (composerImpl.g(boxScope)) {
                scopeBits = 4;
            } else {
                scopeBits = 2;
            }
            dirty = scopeBits | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.g(text) ? 32 : 16;
        }
        // 18 is 2+16, the low value in both slots. The mask 91 also keeps bits 1, 8 and 64, so any
        // of those being set prevents the skip to U().
        if ((dirty & 91) != 18 || !composerImpl.G()) {
            composerImpl.a0(-421985270);
            // True only when the text slot holds 32, for example when changed is 0 and g(text) is
            // true; the string is then rebuilt even though a value was remembered.
            boolean textChanged = (dirty & 112) == 32;
            Object remembered = composerImpl.P();
            // P() returns the remembered value, and l.a means nothing is stored yet, so the first
            // call always builds the string and l0 keeps it for later calls.
            if (textChanged || remembered == l.a) {
                A1.c_2 annotatedStringBuilder = new A1.c_2();
                annotatedStringBuilder.c(text);
                remembered = annotatedStringBuilder.h();
                composerImpl.l0(remembered);
            }
            final A1.f_2 annotatedString = (A1.f_2) remembered;
            composerImpl.t(false);
            // Combines the alpha read from q0_2.a with the theme textColor through s_2.c.
            final long textColor =
                    s_2.c(
                            ((Number) composerImpl.m(q0_2.a)).floatValue(),
                            ((LinkColors) composerImpl.m(LinkThemeLocals.localColors)).textColor);
            // Passing 0 as changed means LinkIconAndDivider skips exactly when its own G() check
            // is true.
            LinkIconAndDivider(composerImpl, 0);
            x4_2.c(
                    annotatedString,
                    boxScope.a(j_2.a, 0.5f, false),
                    textColor,
                    S2_2.e(18),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    3072,
                    3120,
                    251888);
        } else {
            composerImpl.U();
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            // k_2 receives boxScope, text and the original changed.
            scope.d =
                    new k_2(
                            boxScope, text, changed, 4);
        }
    }

    /**
     * Shows "Pay with " followed by an inline slot with id "LinkIcon" and alternate text "[icon]",
     * filled by iconLambda through IconContentLambda. Unlike in LinkTextRow, the string and the
     * inline map are rebuilt on every pass that draws.
     */
    public static final void PayWithLinkText(
            final h0_2 boxScope,
            L0.m_2 composer,
            int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(-1138308412);
        // Only bit 0 of changed is tested, so the body runs whenever that bit is set or G() is
        // false.
        if ((changed & 1) != 0 || !composerImpl.G()) {
            A1.c_2 annotatedStringBuilder = new A1.c_2();
            annotatedStringBuilder.c("Pay with");
            annotatedStringBuilder.c(" ");
            s0_2.n(annotatedStringBuilder, "LinkIcon", "[icon]");
            A1.f_2 annotatedString = annotatedStringBuilder.h();
            // The key "LinkIcon" added below matches the id given to s0_2.n above.
            Map inlineContent = new LinkedHashMap<>();
            long placeholderWidth = S2_2.c(2.6);
            long placeholderHeight = S2_2.c(0.9);
            T0.a_2 iconLambda = ComposableSingletons.iconLambda;
            // The placeholder combines width S2_2.c(2.6) and height S2_2.c(0.9), with 4 passed
            // between them.
            A1.s_2 placeholder = new A1.s_2(placeholderWidth, 4, placeholderHeight);
            IconContentLambda iconContent = new IconContentLambda(iconLambda, 0);
            T0.a_2 composableLambda = new T0.a_2(iconContent, true, -254047745);
            inlineContent.put("LinkIcon", new A0.n0_2(placeholder, composableLambda));
            m_2 modifier = androidx.compose.foundation.layout.a_2.o(j_2.a, 6, 0.0f, 0.0f, 0.0f, 14);
            // As in LinkTextRow, the final color is this textColor combined with the alpha from
            // q0_2.a through s_2.c.
            long textColor = ((LinkColors) composerImpl.m(LinkThemeLocals.localColors)).textColor;
            x4_2.c(
                    annotatedString,
                    modifier,
                    s_2.c(
                            ((Number) composerImpl.m(q0_2.a)).floatValue(),
                            textColor),
                    S2_2.e(21),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    inlineContent,
                    null,
                    null,
                    composerImpl,
                    3120,
                    265264,
                    219120);
        } else {
            composerImpl.U();
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d =
                    new A0.f0_2(
                            boxScope, changed, 21);
        }
    }

    /**
     * Draws an annotated string of four inline slots in this order: icon, spacer, divider, spacer.
     * Besides changed it takes no parameters, so the string never depends on input.
     */
    public static final void LinkIconAndDivider(L0.m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(628395052);
        if (changed != 0 || !composerImpl.G()) {
            composerImpl.a0(105106747);
            Object remembered = composerImpl.P();
            // Built only when P() returns l.a, so only the first time; l0 stores it for every
            // later call.
            if (remembered == l.a) {
                A1.c_2 annotatedStringBuilder = new A1.c_2();
                s0_2.n(
                        annotatedStringBuilder, "LinkIcon", "[icon]");
                s0_2.n(
                        annotatedStringBuilder, "LinkDividerSpacer", "[divider_spacer]");
                s0_2.n(
                        annotatedStringBuilder, "LinkDivider", "[divider]");
                // Repeats the spacer id; both spacer slots draw from the single
                // "LinkDividerSpacer" entry added below.
                s0_2.n(
                        annotatedStringBuilder, "LinkDividerSpacer", "[divider_spacer]");
                remembered = annotatedStringBuilder.h();
                composerImpl.l0(remembered);
            }
            A1.f_2 annotatedString = (A1.f_2) remembered;
            composerImpl.t(false);
            long fontSize = S2_2.e(18);
            // Each add registers one id with two sizes, the value 4 and its content. Three ids
            // cover the four slots because the spacer id is shared.
            InlineContentBuilder builder = new InlineContentBuilder(0);
            // Content is dividerLambda, which wraps linkIcon.
            builder.add(
                    "LinkIcon",
                    S2_2.g(3, 8589934592L),
                    S2_2.c(1.1d),
                    4,
                    ComposableSingletons.dividerLambda);
            // Content is spacerLambda, which wraps linkDivider.
            builder.add(
                    "LinkDivider",
                    S2_2.c(0.1d),
                    S2_2.c(1.3d),
                    4,
                    ComposableSingletons.spacerLambda);
            builder.add(
                    "LinkDividerSpacer",
                    S2_2.c(0.5d),
                    S2_2.g(0, 8589934592L),
                    4,
                    InlineContentSingletons.spacer);
            // builder.contents supplies the map whose ids match the four slots built above.
            x4_2.c(
                    annotatedString,
                    null,
                    0L,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    builder.contents,
                    null,
                    null,
                    composerImpl,
                    3078,
                    265264,
                    219126);
        } else {
            composerImpl.U();
        }
        n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new RestartLambda(changed, 3);
        }
    }
}
