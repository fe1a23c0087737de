/*
 * Composes one tutorial step inside the scope it is given. It compares a height taken from that
 * scope with maxHeight plus 1 and writes the result into the shared visible holder. It then emits
 * a column node whose content is a TutorialStep built from the stored values and three strings
 * looked up under fixed keys.
 */
package app.tutorial

import app.dispatch.ViewModelActionAdapter
import app.ride.ui.TutorialStep
import app.lifecycle.ui.localizedString
import kotlin.jvm.functions.Function3
import app.functional.StringProvider

class TutorialRideParkLambda(
  private val visible: L0.W_2<Boolean>,
  private val maxHeight: Float,
  private val strings: StringProvider,
  private val isEnabled: Boolean,
  private val showNext: Boolean,
  private val steps: List<*>?,
  private val stepIndex: Int,
  private val onPrevious: ViewModelActionAdapter,
  private val stepCount: Int,
  private val onNext: ViewModelActionAdapter,
  private val isLast: Boolean
) : Function3<Any, L0.m_2, Int, Unit> {
  override fun invoke(scope: Any, composer: L0.m_2, changed: Int) {
    // When bits 0xe of changed are clear, bit 4 is added if composerImpl.g(scope) returns true and
    // bit 2 otherwise; for example changed 0 becomes 4 or 2, while changed 6 is kept as is.
    val flags = if ((changed and 0xe) == 0) {
      changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
    } else {
      changed
    }
    // Nothing to recompose: let the composer skip this group.
    if ((flags and 0x5b) == 18 && (composer as L0.q_2).G()) {
      composer.U()
    } else {
      val constraintsScope = scope as androidx.compose.foundation.layout.c_2
      val maxHeightPx = N1.a_2.i(constraintsScope.b)
      // True while the available height is at most maxHeight + 1.
      val fits = constraintsScope.a.H(maxHeightPx).compareTo(maxHeight + 1f) <= 0
      // The caller reads this holder to choose between a fixed height and a fill modifier for the
      // container around this content, so this write changes the parent's layout; with maxHeight
      // 350 the value is true up to 351.
      visible.value = fits
      val fill = androidx.compose.foundation.layout.d_2.c
      val composerImpl = composer as L0.q_2
      composerImpl.a0(-483455358)
      val measurePolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
      composerImpl.a0(-1323940314)
      val hash = composerImpl.P
      val locals = composerImpl.p()
      val factory = s1.i_2.b
      val content = app.functional2.W_2.i(fill)
      if (composerImpl.a !is L0.d_2) {
        L0.r_2.M()
        throw NullPointerException()
      }
      composerImpl.d0()
      if (composerImpl.O) {
        composerImpl.o(factory)
      } else {
        composerImpl.o0()
      }
      L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
      L0.r_2.b0(composerImpl, s1.i_2.d, locals)
      val setHash = s1.i_2.f
      if (composerImpl.O || composerImpl.P() != hash) {
        Hc.h_2.x(hash, composerImpl, hash, setHash)
      }
      Hc.h_2.y(0, content, L0.x0_2(composerImpl), composerImpl, 2058660585)
      TutorialStep(
        rideText = localizedString(strings, "how.to.ride", composerImpl),
        parkText = localizedString(strings, "how.to.park", composerImpl),
        isEnabled = isEnabled,
        isFirst = showNext,
        steps = steps,
        placeholderText = localizedString(strings, "tutorial.placeholder.text", composerImpl),
        currentIndex = stepIndex,
        onPrevious = onPrevious,
        totalSteps = stepCount,
        onNext = onNext,
        isLast = isLast,
        composer = composerImpl,
        changed = 262150,
        changed1 = 0
      )
      Hc.h_2.z(composerImpl, false, true, false, false)
    }
  }
}
