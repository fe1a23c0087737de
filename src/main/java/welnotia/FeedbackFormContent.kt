/*
 * Builds the ride feedback form from its constructor values each time it is invoked with a
 * composer and a flag word. An outer column first gets the title through l1_2.b. It then gets a
 * box whose scrollable inner column holds the paid title and amount, an optional description, an
 * optional info card, a row of five rating stars, a comment field, the submit button, and either a
 * report-damage text action or a plain s0.g_2.b call. Every container repeats one fixed sequence
 * of composer calls. The scroll state created midway is shared by the scroll modifier, the stars
 * and the final U_2.a call.
 */
package welnotia

import A0.C0_2
import A0.v0_2
import A0.w0_2
import D0.j1_2
import D0.y1_2
import F1.z_2
import I0.v_2
import L0.m_2
import L0.q_2
import L0.r_2
import L0.x0_2
import Pi.ActionHandler
import bj.CameraAlertCallback
import app.ride.ui.S2_2
import app.ride.ui.s3_2
import app.ride.ui.s4_2
import app.ride.ui.t4_2
import app.camera.compose.H_2
import app.camera.compose.O_2
import app.camera.compose.U_2
import gj.StringProvider
import app.functional2.W_2
import app.ui.compose2.l1_2
import s0.g0_2
import s0.y_2
import t1.f0_2

/**
 * Every field is a read-only val, so a new rating, comment or loading state reaches the screen
 * only through a new instance; input leaves only through the ActionHandler and CameraAlertCallback
 * fields.
 */
class FeedbackFormContent(
    val resources: StringProvider,
    val onBackClick: CameraAlertCallback,
    val paidAmount: String?,
    val description: String?,
    val showInfoCard: Boolean,
    val comment: String,
    val onCommentChange: ActionHandler,
    val rating: Int,
    val onSubmitClick: CameraAlertCallback,
    val isSubmitLoading: Boolean,
    val showReportDamage: Boolean,
    val onReportDamageClick: CameraAlertCallback,
    val onInfoCardClick: CameraAlertCallback,
    val onRatingChange: ActionHandler
) : (m_2, Int) -> Unit {
    override fun invoke(p1: m_2, p2: Int) {
        // The form is built unless p2 masked with 11 equals 2 and G() returns true, in which case
        // only U() runs; for example p2 = 6 gives 6 and 11 = 2 and defers to G(), while p2 = 0 or
        // 3 always builds.
        if ((p2 and 11) != 2 || !(p1 as q_2).G()) {
            val composer = p1 as q_2
            composer.a0(-483455358)
            val modifier = X0.j_2.a
            val topArrangement = s0.m_2.c
            // columnPolicy, columnLocals and columnKey are read before the node step and applied
            // right after it; the box, the inner column and the star row repeat the same order
            // with their own values.
            val columnPolicy = s0.w_2.a(topArrangement, X0.a_2.m, composer)
            composer.a0(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.p()
            val nodeFactory = s1.i_2.b
            val columnContent = W_2.i(modifier)
            // Checked once and reused by all four containers: if composer.a is not an L0.d_2, each
            // container calls r_2.M() and throws NullPointerException should that call return.
            val hasApplier = composer.a is L0.d_2
            if (!hasApplier) {
                r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            // O selects o(nodeFactory) instead of o0(); the same nodeFactory, measure-policy
            // setter and locals setter serve every container below.
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = s1.i_2.e
            r_2.b0(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = s1.i_2.d
            r_2.b0(composer, setLocalMap, columnLocals)
            val setCompositeKeyHash = s1.i_2.f
            if (composer.O || composer.P() != columnKey) {
                Hc.h_2.x(columnKey, composer, columnKey, setCompositeKeyHash)
            }
            Hc.h_2.y(0, columnContent, x0_2(composer), composer, 2058660585)
            // The title text comes from resources, and onBackClick is the only callback given to
            // l1_2.b; it sits in the outer column above the box, so it lies outside the scrollable
            // column.
            l1_2.b(null, qj.m_2.i(resources, "feecback.title", composer), null, onBackClick, false, null, composer, 0, 53)
            composer.a0(733328855)
            val boxPolicy = s0.r_2.c(X0.a_2.a, false, composer)
            composer.a0(-1323940314)
            val boxKey = composer.P
            val boxLocals = composer.p()
            val boxContent = W_2.i(modifier)
            if (!hasApplier) {
                r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            r_2.b0(composer, setMeasurePolicy, boxPolicy)
            r_2.b0(composer, setLocalMap, boxLocals)
            if (composer.O || composer.P() != boxKey) {
                Hc.h_2.x(boxKey, composer, boxKey, setCompositeKeyHash)
            }
            Hc.h_2.y(0, boxContent, x0_2(composer), composer, 2058660585)
            // This single scrollState feeds the inner column's scroll modifier, every star's j1_2
            // handler and, at the end, U_2.a through scrollState.c().
            val scrollState = s3_2.b(0, composer, 1)
            val scrollModifier = s0.g_2.l(s3_2.c(s0.g_2.k(androidx.compose.foundation.layout.d_2.c), scrollState, false, 14))
            val centerHorizontally = X0.a_2.n
            composer.a0(-483455358)
            val innerColumnPolicy = s0.w_2.a(topArrangement, centerHorizontally, composer)
            composer.a0(-1323940314)
            val innerColumnKey = composer.P
            val innerColumnLocals = composer.p()
            val innerColumnContent = W_2.i(scrollModifier)
            if (!hasApplier) {
                r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            r_2.b0(composer, setMeasurePolicy, innerColumnPolicy)
            r_2.b0(composer, setLocalMap, innerColumnLocals)
            if (composer.O || composer.P() != innerColumnKey) {
                Hc.h_2.x(innerColumnKey, composer, innerColumnKey, setCompositeKeyHash)
            }
            Hc.h_2.y(0, innerColumnContent, x0_2(composer), composer, 2058660585)
            val columnScope = y_2.a
            // The same s0.g_2.b call with F(columnScope, modifier, 1.0f) comes again after the
            // comment field, so everything from the paid title through the comment field sits
            // between two identical calls.
            s0.g_2.b(composer, org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, modifier, 1.0f))
            val paidTitle = qj.m_2.i(resources, "paid.info.title", composer)
            val fontWeight = z_2.h
            val labelSize = S2_2.e(14)
            val labelColor = Bj.b_2.c
            val labelLineHeight = S2_2.e(19)
            val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // Used as the start and end value by every a_2.o call except the star row's, and also
            // as the top value for the comment field and the submit button.
            val horizontalPadding = 24f
            s4_2.a(paidTitle, androidx.compose.foundation.layout.a_2.o(fullWidth, horizontalPadding, 30f, horizontalPadding, 0.0f, 8), labelColor, labelSize, null, fontWeight, null, 0L,
                    null, L1.i_2(3), labelLineHeight, 0, false, 0, null, null, composer, 199680, 6, 63952)
            val paidAmount = this.paidAmount
            // A null paidAmount becomes "", so H_2.a is still called; description, by contrast,
            // skips its call entirely when null or empty.
            val amountText = paidAmount ?: ""
            val amountSize = S2_2.e(46)
            val amountColor = Bj.b_2.a
            val amountLineHeight = S2_2.e(62)
            H_2.a(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), horizontalPadding, 10f,
                    horizontalPadding, 0.0f, 8), amountText, amountColor, L1.i_2(3), amountSize, null, fontWeight, null, 0L, amountLineHeight, 1, composer, 806903808, 6, 416)
            composer.a0(496011009)
            val description = this.description
            // Only null or length 0 hides the description; a string of one space has length 1 and
            // is shown.
            if (description != null && description.length != 0) {
                val descriptionSize = S2_2.e(21)
                val descriptionLineHeight = S2_2.e(28)
                s4_2.a(description,
                        androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), horizontalPadding,
                        0.0f, horizontalPadding, 0.0f, 10), labelColor, descriptionSize, null, fontWeight, null, 0L, null, L1.i_2(3), descriptionLineHeight, 0, false, 0, null,
                        null, composer, 199728, 6, 63952)
            }
            composer.t(false)
            composer.a0(496011621)
            // The ripple is built through Bj.c_2 from 0.17f and colors.b(), then handed to r_2.a
            // with the Ch.g_2 content, which carries onInfoCardClick and resources; when
            // showInfoCard is false, none of this runs.
            if (showInfoCard) {
                val rippleLocal = v_2.a
                composer.a0(-1555553176)
                val colors = composer.m(Bj.j_2.a) as Bj.a_2
                composer.t(false)
                val rippleColor = colors.b()
                val providedRipple = rippleLocal.a(Bj.c_2(0.17f, rippleColor))
                r_2.a(providedRipple, T0.f_2.b(composer, -1065556840, Ch.g_2(26, onInfoCardClick, resources)), composer, 56)
            }
            composer.t(false)
            val rateTitle = qj.m_2.i(resources, "rate.ride", composer)
            val rateTitleSize = S2_2.e(14)
            val rateTitleLineHeight = S2_2.e(19)
            s4_2.a(rateTitle,
                    androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), horizontalPadding, 32f,
                    horizontalPadding, 0.0f, 8), labelColor, rateTitleSize, null, fontWeight, null, 0L, null, L1.i_2(3), rateTitleLineHeight, 0, false, 0, null, null, composer,
                    199680, 6, 63952)
            val starsModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 16f, 0.0f, 0.0f, 13)
            composer.a0(693286680)
            val rowPolicy = g0_2.a(s0.m_2.a, X0.a_2.j, composer)
            composer.a0(-1323940314)
            val rowKey = composer.P
            val rowLocals = composer.p()
            val rowContent = W_2.i(starsModifier)
            if (!hasApplier) {
                r_2.M()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.o0()
            }
            r_2.b0(composer, setMeasurePolicy, rowPolicy)
            r_2.b0(composer, setLocalMap, rowLocals)
            if (composer.O || composer.P() != rowKey) {
                Hc.h_2.x(rowKey, composer, rowKey, setCompositeKeyHash)
            }
            Hc.h_2.y(0, rowContent, x0_2(composer), composer, 2058660585)
            val rememberedScope = Rc.H_2.h(composer, 773894976, -492369756)
            // When the value read equals L0.l.a, a new holder is made through Rc.H_2.g from
            // r_2.E(composer); any other value is used as it is. Its field a becomes the scope
            // given to every star.
            val scopeHolder = if (rememberedScope === L0.l.a) Rc.H_2.g(r_2.E(composer), composer) else rememberedScope
            composer.t(false)
            val coroutineScope = (scopeHolder as L0.y_2).a
            composer.t(false)
            composer.a0(496014705)
            // One star button per possible rating
            for (index in 0 until 5) {
                // Indices run 0 to 4, and RatingStarIconLambda highlights a star when index + 1 <=
                // rating: rating 3 highlights indices 0, 1 and 2, and rating 0 highlights none.
                y1_2.a(j1_2(onRatingChange, index, coroutineScope as yg.e_2, scrollState), null, false, null,
                        T0.f_2.b(composer, -2039528078, RatingStarIconLambda(index, rating)), composer, 24576, 14)
            }
            Hc.h_2.z(composer, false, false, true, false)
            composer.t(false)
            val focusManager = composer.m(f0_2.f) as b1.e_2
            val commentModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    horizontalPadding, horizontalPadding, horizontalPadding, 0.0f, 8)
            val placeholder = T0.f_2.b(composer, 700237246, C0_2(20, resources))
            val keyboardOptions = w0_2(0, 1, 7, 19)
            // Only the first keyboard action is set, to Ah.g_2 with focusManager and 11; the other
            // two slots are null.
            val keyboardActions = v0_2(Ah.g_2(focusManager, 11), null, null, 62)
            // The field displays the comment passed in and reports edits through onCommentChange;
            // since comment is a val, typed text appears only once a new instance carries it.
            O_2.d(comment, onCommentChange, commentModifier, false, false, null, null, placeholder, null, null, false, null, keyboardOptions, keyboardActions, false, 0, null, null,
                    null, composer, 12582912, 384, 511864)
            s0.g_2.b(composer, org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, modifier, 1.0f))
            val submitText = qj.m_2.i(resources, "feedback.submit", composer)
            // Submit stays disabled until rating is above 0: rating 0 disables it and rating 1 or
            // more enables it; isSubmitLoading is passed separately and does not change this.
            val submitEnabled = rating > 0
            val submitModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, horizontalPadding,
                    horizontalPadding, 0.0f, 8), 1.0f)
            t4_2.a(onSubmitClick, submitModifier, submitEnabled, null, null, null, null, null, false, submitText, 0.0f, false, isSubmitLoading, null, null, 0L, null, null,
                    false, 0L, 0, composer, 0, 0, 0, 2092536)
            // Exactly one branch runs, each inside its own a0 key and closing t(false): either the
            // report text that calls onReportDamageClick, or s0.g_2.b with a modifier sized
            // through oj.c_2.b.
            if (showReportDamage) {
                composer.a0(496017568)
                val reportText = qj.m_2.i(resources, "report.damage.title", composer)
                val reportSize = S2_2.e(16)
                val reportLineHeight = S2_2.e(21)
                val reportModifier = androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, 6f, horizontalPadding, 0.0f, 8)
                t4_2.f(onReportDamageClick, reportModifier, false, null, null, null, null, null, false, null, 0L, reportText, reportSize, reportLineHeight, null, false, 0, 0.0f,
                        composer, 0, 3456, 247804)
                composer.t(false)
            } else {
                composer.a0(496018178)
                s0.g_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, oj.c_2.b))
                composer.t(false)
            }
            Hc.h_2.z(composer, false, true, false, false)
            // Called after the Hc.h_2.z call that follows the report branch, with the current
            // scrollState.c() value.
            U_2.a(scrollState.c(), composer, 0)
            composer.t(false)
            composer.t(true)
            Hc.h_2.z(composer, false, false, false, true)
            composer.t(false)
            composer.t(false)
        } else {
            (p1 as q_2).U()
        }
    }
}
