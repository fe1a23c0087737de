/*
 * Holds every argument of one TutorialScreen call, thirteen screen values and two flag words. It
 * replays the call, in the stored order, with whatever composer invokes it.
 */
package app.tutorial

import app.dispatch.ViewModelActionAdapter
import app.maps.ui.NavigationActionDispatcher
import app.ride.ui.TutorialScreen
import app.functional.StringProvider
import kotlin.jvm.functions.Function2

class TutorialStepsLambda(
  private val strings: StringProvider,
  private val isEnabled: Boolean,
  private val steps: List<*>?,
  private val index: Int,
  private val count: Int,
  private val onNext: ViewModelActionAdapter,
  private val text1: NavigationActionDispatcher,
  private val onClose: ViewModelActionAdapter,
  private val text2: NavigationActionDispatcher,
  private val isFirst: Boolean,
  private val isLast: Boolean,
  private val isCompact: Boolean,
  private val hasDialog: Boolean,
  private val changedFlags: Int,
  private val changedFlags2: Int
) : Function2<L0.m_2, Int, Unit> {
  override fun invoke(composer: L0.m_2, changed: Int) {
    // The incoming changed value is ignored, and bit 1 is forced on only in the first word, so
    // changedFlags 0 reaches L0.r_2.f0 as 1 while changedFlags2 0 stays 0.
    val flags = changedFlags or 1
    val flags2 = changedFlags2
    TutorialScreen(
      strings,
      isEnabled,
      steps,
      index,
      count,
      onNext,
      text1,
      onClose,
      text2,
      isFirst,
      isLast,
      isCompact,
      hasDialog,
      composer,
      L0.r_2.f0(flags),
      L0.r_2.f0(flags2)
    )
  }
}
