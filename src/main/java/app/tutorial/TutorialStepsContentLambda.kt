/*
 * Holds the arguments of one ProgressPager call (kind 0) or one TabsRow call (kind 1) and replays
 * it when invoked with a composer. The constructor that takes the adapter before the index builds
 * kind 0.
 */
package app.tutorial

import app.dispatch.ViewModelActionAdapter
import app.ride.ui.TabsRow
import app.ride.ui.ProgressPager
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class TutorialStepsContentLambda private constructor(
  private val kind: Int,
  private val items: List<*>?,
  private val index: Int,
  private val onChange: Function1<*, *>,
  private val changedFlags: Int
) : Function2<L0.m_2, Int, Unit> {
  constructor(
    items: List<*>,
    onChange: ViewModelActionAdapter,
    index: Int,
    changedFlags: Int
  ) : this(0, items, index, onChange, changedFlags)

  constructor(
    items: List<*>,
    index: Int,
    onChange: Function1<*, *>,
    changedFlags: Int
  ) : this(1, items, index, onChange, changedFlags)

  override fun invoke(composer: L0.m_2, changed: Int) {
    // The incoming changed value is ignored and bit 1 is forced on, so changedFlags 6 reaches
    // L0.r_2.f0 as 7.
    val flags = changedFlags or 1
    when (kind) {
      0 -> ProgressPager(items, onChange as ViewModelActionAdapter, index, composer, L0.r_2.f0(flags))
      1 -> TabsRow(items, index, onChange as Function1<Int, Unit>, composer, L0.r_2.f0(flags))
    }
  }
}
