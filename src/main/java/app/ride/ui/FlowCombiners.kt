package app.ride.ui

import app.corporate.ButtonStateMapper
import app.flow2.CombinedFlow
import app.flow2.LinkAccount
import app.flow2.MappedValue
import app.flow2.SuspendConversion2
import app.flow2.SuspendConversion3
import app.functional.BinaryFunction
import app.functional.QuaternaryFunction
import app.functional.QuinaryFunction
import app.functional.TernaryFunction
import app.paging.MappedFlow
import app.paging.TransformLambda
import app.ride.flow.LambdaBody

/**
 * Each combiner pairs a combined flow with a function that computes the current value from the
 * sources' present values. This lets the result be read synchronously like a state flow.
 */
abstract class FlowCombiners {
  companion object {
    @JvmStatic
    fun <T1, T2, R> combineTwoAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      transform: BinaryFunction<T1, T2, R>,
    ): LinkAccount<R> {
      // The transform is adapted into a suspending function so it can drive the flow combine. The
      // arity argument counts the continuation parameter.
      val conversion = SuspendConversion2(
        3,
        0,
        kotlin.jvm.internal.k_2::class.java,
        transform,
        "suspendConversion0",
        "combineAsStateFlow\$suspendConversion0\$1(Lkotlin/jvm/functions/Function2;Ljava/lang/Object;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
      )
      val combined = wg.q0_2(sourceFlow1, sourceFlow2, conversion)
      val currentValue = LambdaBody(transform, sourceFlow1, sourceFlow2, 18)
      return LinkAccount(combined, currentValue)
    }

    @JvmStatic
    fun <T1, T2, T3, R> combineThreeAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      transform: TernaryFunction<T1, T2, T3, R>,
    ): LinkAccount<R> {
      return LinkAccount(
        wg.C0_2.k(
          sourceFlow1,
          sourceFlow2,
          sourceFlow3,
          SuspendConversion3(
            4,
            0,
            kotlin.jvm.internal.k_2::class.java,
            transform,
            "suspendConversion0",
            "combineAsStateFlow\$suspendConversion0\$2(Lkotlin/jvm/functions/Function3;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
          ),
        ),
        R1.b_2(transform, sourceFlow1, sourceFlow2, sourceFlow3, 3),
      )
    }

    @JvmStatic
    fun <T1, T2, T3, T4, R> combineFourAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      sourceFlow4: wg.N0_2<T4>,
      transform: QuaternaryFunction<T1, T2, T3, T4, R>,
    ): LinkAccount<R> {
      return LinkAccount(
        wg.C0_2.m(
          sourceFlow1,
          sourceFlow2,
          sourceFlow3,
          sourceFlow4,
          ButtonStateMapper(
            5,
            transform,
            kotlin.jvm.internal.k_2::class.java,
            "suspendConversion0",
            "combineAsStateFlow\$suspendConversion0\$3(Lkotlin/jvm/functions/Function4;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0,
            1,
          ),
        ),
        R1.f_2(transform, sourceFlow1, sourceFlow2, sourceFlow3, sourceFlow4, 3),
      )
    }

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combineFiveAsState(
      sourceFlow1: wg.N0_2<T1>,
      sourceFlow2: wg.N0_2<T2>,
      sourceFlow3: wg.N0_2<T3>,
      sourceFlow4: wg.N0_2<T4>,
      sourceFlow5: wg.N0_2<T5>,
      transform: QuinaryFunction<T1, T2, T3, T4, T5, R>,
    ): LinkAccount<R> {
      // With five sources, the flows are passed as an array to the generic combine, unlike the
      // fixed-arity overloads above.
      @Suppress("UNCHECKED_CAST")
      val flows = (Vf.n_2.c0(
        Vf.o_2.g(arrayOf<wg.N0_2<*>>(sourceFlow1, sourceFlow2, sourceFlow3, sourceFlow4, sourceFlow5))
      ) as Collection<wg.j_2<*>>).toTypedArray()
      val combined = CombinedFlow(flows, transform, 0)
      val currentValue = U0.a_2(transform, sourceFlow1, sourceFlow2, sourceFlow3, sourceFlow4, sourceFlow5, 1)
      return LinkAccount(combined, currentValue)
    }

    @JvmStatic
    fun <T, R> transformLatestState(source: wg.N0_2<T>, transform: Function1<T, R>): LinkAccount<R> {
      return LinkAccount(
        wg.C0_2.H(source, TransformLambda(null, transform, 9)),
        MappedValue(transform, source, 0),
      )
    }

    @JvmStatic
    fun <T, R> mapLatestState(source: wg.N0_2<T>, transform: Function1<T, R>): LinkAccount<R> {
      return LinkAccount(
        MappedFlow(6, source, transform),
        MappedValue(transform, source, 1),
      )
    }

    @JvmStatic
    fun <T> toStateFlow(initialValue: T): wg.w0_2<T> {
      // A mutable state flow is seeded with initialValue and exposed through a read-only wrapper.
      val state = wg.C0_2.c(initialValue)
      return wg.w0_2(state)
    }
  }

  abstract fun reportError(message: String, error: Throwable)

  abstract fun release()
}
