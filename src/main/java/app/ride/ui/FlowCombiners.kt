/*
 * Builds derived values from flow sources that also expose a current value. Each helper pairs a
 * flow of transformed emissions with a lambda that applies the same transform to the sources'
 * present values, and passes both to LinkAccount. The multi-source helpers feed their sources into
 * combine, and the single-source ones use map or mapLatest. The enclosing abstract class also
 * requires subclasses to implement error reporting and release.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.ride.ui

import app.flow2.LinkAccount
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * The companion helpers are static and need no instance. Subclasses supply only reportError and
 * release, and nothing in this class calls either of them.
 */
abstract class FlowCombiners {
  companion object {
    @JvmStatic
    fun <T1, T2, R> combineTwoAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      transform: (T1, T2) -> R,
    ): LinkAccount<R> {
      // The value is computed from the sources' present values, so it is current before any
      // collection starts.
      val combined = combine(sourceFlow1, sourceFlow2) { a, b -> transform(a, b) }
      // transform runs once for each combined emission and again each time LinkAccount calls the
      // lambda, so any side effect in it repeats.
      return LinkAccount(combined) { transform(sourceFlow1.value, sourceFlow2.value) }
    }

    /**
     * combine emits only after every source has emitted once. After that it emits whenever any
     * source changes, pairing the new value with the latest values of the others.
     */
    @JvmStatic
    fun <T1, T2, T3, R> combineThreeAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      transform: (T1, T2, T3) -> R,
    ): LinkAccount<R> {
      return LinkAccount(
        combine(sourceFlow1, sourceFlow2, sourceFlow3) { a, b, c -> transform(a, b, c) },
      ) { transform(sourceFlow1.value, sourceFlow2.value, sourceFlow3.value) }
    }

    @JvmStatic
    fun <T1, T2, T3, T4, R> combineFourAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      sourceFlow4: wg.N0_2<T4>,
      transform: (T1, T2, T3, T4) -> R,
    ): LinkAccount<R> {
      return LinkAccount(
        combine(sourceFlow1, sourceFlow2, sourceFlow3, sourceFlow4) { a, b, c, d -> transform(a, b, c, d) },
      ) { transform(sourceFlow1.value, sourceFlow2.value, sourceFlow3.value, sourceFlow4.value) }
    }

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combineFiveAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      sourceFlow4: wg.N0_2<T4>,
      sourceFlow5: wg.N0_2<T5>,
      transform: (T1, T2, T3, T4, T5) -> R,
    ): LinkAccount<R> {
      // Example: the sources hold 1, 2, 3, 4 and 5, and the third changes to 9. transform then
      // runs with 1, 2, 9, 4 and 5.
      val combined = combine(sourceFlow1, sourceFlow2, sourceFlow3, sourceFlow4, sourceFlow5) { a, b, c, d, e ->
        transform(a, b, c, d, e)
      }
      return LinkAccount(combined) {
        transform(sourceFlow1.value, sourceFlow2.value, sourceFlow3.value, sourceFlow4.value, sourceFlow5.value)
      }
    }

    /** The transform restarts on each new source value (the newest wins). */
    @JvmStatic
    fun <T, R> transformLatestState(source: wg.N0_2<T>, transform: Function1<T, R>): LinkAccount<R> {
      return LinkAccount(source.mapLatest { transform(it) }) { transform(source.value) }
    }

    @JvmStatic
    fun <T, R> mapLatestState(source: wg.N0_2<T>, transform: Function1<T, R>): LinkAccount<R> {
      // This differs from transformLatestState only in using map, which handles every source value
      // in order instead of cancelling an earlier transform.
      return LinkAccount(source.map { transform(it) }) { transform(source.value) }
    }

    @JvmStatic
    fun <T> toStateFlow(initialValue: T): wg.w0_2<T> {
      val state = wg.C0_2.c(initialValue)
      return wg.w0_2(state)
    }
  }

  abstract fun reportError(message: String, error: Throwable)

  abstract fun release()
}
