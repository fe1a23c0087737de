/*
 * Lays out the tutorial screen as a column: a title row, then either PlaceholderContent when
 * isFirstStep is true, or a box holding a scrollable, centered column with the step content and a
 * full-width button. The step content is a TutorialRideParkLambda that writes into a remembered
 * Boolean holder. This code reads that holder to pick the container's modifier, so both sides must
 * use the same object. The outer column, the box and the inner column are each emitted with the
 * same call sequence: a0 with a key, read P and p(), check the applier type, d0, then o(factory)
 * or o0() depending on O, set the policy and locals with b0, update the hash, and finally y.
 */
package app.tutorial

import app.dispatch.ViewModelActionAdapter
import app.maps.ui.NavigationActionDispatcher
import app.ride.ui.PlaceholderContent
import app.ride.ui.ComposeWidgets
import app.camera.compose.VisibilityAnimation
import app.ui.compose2.ComposeActionRow
import app.functional.StringProvider
import app.lifecycle.ui.localizedString
import app.theme.Dimensions
import kotlin.jvm.functions.Function2

class TutorialScreenLambda(
  private val strings: StringProvider,
  private val titleText: NavigationActionDispatcher,
  private val isFirstStep: Boolean,
  private val nextButton: NavigationActionDispatcher,
  private val isNextVisible: Boolean,
  private val isLoading: Boolean,
  private val hasError: Boolean,
  private val steps: List<*>?,
  private val stepIndex: Int,
  private val onNext: ViewModelActionAdapter,
  private val pageCount: Int,
  private val onClose: ViewModelActionAdapter,
  private val isCompact: Boolean
) : Function2<L0.m_2, Int, Unit> {
  override fun invoke(composer: L0.m_2, changed: Int) {
    // Nothing to recompose: let the composer skip this group.
    if ((changed and 0xb) == 2 && (composer as L0.q_2).G()) {
      composer.U()
    } else {
      val composerImpl = composer as L0.q_2
      composerImpl.a0(-483455358)
      val modifier = X0.j_2.a
      val arrangement = s0.m_2.c
      val columnPolicy = s0.w_2.a(arrangement, X0.a_2.m, composerImpl)
      composerImpl.a0(-1323940314)
      val columnHash = composerImpl.P
      val columnLocals = composerImpl.p()
      val factory = s1.i_2.b
      val columnContent = app.functional2.W_2.i(modifier)
      // The applier is checked once and the result is reused for the box and the inner column
      // below; a failed check throws after L0.r_2.M().
      val hasApplier = composerImpl.a is L0.d_2
      if (!hasApplier) {
        L0.r_2.M()
        throw NullPointerException()
      }
      composerImpl.d0()
      if (composerImpl.O) {
        composerImpl.o(factory)
      } else {
        composerImpl.o0()
      }
      // The setters are captured once and reused for the nested nodes, so all three nodes share
      // the same factory and setters.
      val setMeasurePolicy = s1.i_2.e
      L0.r_2.b0(composerImpl, setMeasurePolicy, columnPolicy)
      val setLocals = s1.i_2.d
      L0.r_2.b0(composerImpl, setLocals, columnLocals)
      val setHash = s1.i_2.f
      if (composerImpl.O || composerImpl.P() != columnHash) {
        Hc.h_2.x(columnHash, composerImpl, columnHash, setHash)
      }
      Hc.h_2.y(0, columnContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
      val columnScope = s0.y_2.a
      // The title row shows the "tutorial.title" string with titleText as its primary action and
      // is passed enabled = false.
      ComposeActionRow(
        modifier = null,
        text = localizedString(strings, "tutorial.title", composerImpl),
        onClick = null,
        primaryAction = titleText,
        enabled = false,
        secondaryAction = null,
        composer = composerImpl,
        changed = 0,
        changed1 = 53
      )
      // The two branches pass different keys to a0; the placeholder branch closes with t(false) at
      // once, while the other branch closes its nested nodes at the end of its block.
      if (isFirstStep) {
        composerImpl.a0(1902994547)
        PlaceholderContent(composerImpl, 6)
        composerImpl.t(false)
      } else {
        composerImpl.a0(1902994601)
        composerImpl.a0(733328855)
        val boxPolicy = s0.r_2.c(X0.a_2.a, false, composerImpl)
        composerImpl.a0(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.p()
        val boxContent = app.functional2.W_2.i(modifier)
        if (!hasApplier) {
          L0.r_2.M()
          throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
          composerImpl.o(factory)
        } else {
          composerImpl.o0()
        }
        L0.r_2.b0(composerImpl, setMeasurePolicy, boxPolicy)
        L0.r_2.b0(composerImpl, setLocals, boxLocals)
        if (composerImpl.O || composerImpl.P() != boxHash) {
          Hc.h_2.x(boxHash, composerImpl, boxHash, setHash)
        }
        Hc.h_2.y(0, boxContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
        // The same scroll state drives the inner column's scroll modifier and, through c(), the
        // visibility animation after the button.
        val scrollState = d7.s3_2.b(0, composerImpl, 1)
        val fill = androidx.compose.foundation.layout.d_2.c
        val scrollModifier = s0.g_2.l(d7.s3_2.c(fill, scrollState, false, 14))
        val centered = X0.a_2.n
        composerImpl.a0(-483455358)
        val innerPolicy = s0.w_2.a(arrangement, centered, composerImpl)
        composerImpl.a0(-1323940314)
        val innerHash = composerImpl.P
        val innerLocals = composerImpl.p()
        val innerContent = app.functional2.W_2.i(scrollModifier)
        if (!hasApplier) {
          L0.r_2.M()
          throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
          composerImpl.o(factory)
        } else {
          composerImpl.o0()
        }
        L0.r_2.b0(composerImpl, setMeasurePolicy, innerPolicy)
        L0.r_2.b0(composerImpl, setLocals, innerLocals)
        if (composerImpl.O || composerImpl.P() != innerHash) {
          Hc.h_2.x(innerHash, composerImpl, innerHash, setHash)
        }
        Hc.h_2.y(0, innerContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
        // 350 is both the fixed container height and the maxHeight handed to the step content,
        // which treats heights up to 351 as fitting.
        val sizeState = 350f
        composerImpl.a0(-1760777128)
        // When P() returns L0.l.a, the holder is made with L0.r_2.R(false, L0.P_2.e) and stored
        // with l0; later passes reuse the stored object, so a value written by the step content is
        // read back here.
        var remembered = composerImpl.P()
        if (remembered === L0.l.a) {
          remembered = L0.r_2.R(false, L0.P_2.e)
          composerImpl.l0(remembered)
        }
        val visible = remembered as L0.W_2<Boolean>
        composerImpl.t(false)
        // Fixed height once the content fits, otherwise fill the remaining space.
        val stepModifier = if (visible.value) {
          // Until the step content sets the holder to true, the fill branch is used; once it is
          // true, the container height is fixed at 350.
          androidx.compose.foundation.layout.d_2.g(modifier, sizeState)
        } else {
          org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, modifier, 1.0f).b(fill)
        }
        // The step content receives the holder, 350 and the screen values by position, and its
        // constructor names differ from the names used here, so match arguments by position when
        // editing.
        s0.g_2.a(
          stepModifier,
          null,
          false,
          T0.f_2.b(
            composerImpl,
            -1382012834,
            TutorialRideParkLambda(
              visible,
              sizeState,
              strings,
              isLoading,
              hasError,
              steps,
              stepIndex,
              onNext,
              pageCount,
              onClose,
              isCompact
            )
          ),
          composerImpl,
          3072,
          6
        )
        val nextLabel = localizedString(strings, "tutorial.next", composerImpl)
        val closeLabel = localizedString(strings, "tutorial.close", composerImpl)
        val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
        val horizontalPadding = 24f
        val buttonModifier = androidx.compose.foundation.layout.a_2.n(
          fullWidth,
          horizontalPadding,
          10f,
          horizontalPadding,
          Dimensions.buttonBottomPadding
        )
        // Both labels are looked up on every pass; isNextVisible only picks which text the button
        // shows, and nextButton is its action either way.
        val label = if (isNextVisible) nextLabel else closeLabel
        ComposeWidgets.StyledButton(
          nextButton,
          buttonModifier,
          false,
          null,
          null,
          null,
          null,
          null,
          false,
          label,
          0.0f,
          false,
          false,
          null,
          null,
          0L,
          null,
          null,
          false,
          0L,
          0,
          composerImpl,
          0,
          0,
          0,
          2096636
        )
        Hc.h_2.z(composerImpl, false, true, false, false)
        VisibilityAnimation.animateVisibility(scrollState.c(), composerImpl, 0)
        composerImpl.t(false)
        composerImpl.t(true)
        org.bouncycastle.jcajce.provider.digest.a_2.z(composerImpl, false, false, false)
      }
      Hc.h_2.z(composerImpl, false, true, false, false)
    }
  }
}
