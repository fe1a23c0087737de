/*
 * Resumption continuation for the emit of a mapping collector. On resume it stores the result,
 * marks the label and calls emit again with this continuation.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentMethodsEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MappingCollector collector;

   public PaymentMethodsEmitContinuation(MappingCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label follows Kotlin's state-machine convention: it flags a
      // resumption, so the suspend function reuses this continuation instead of wrapping a new
      // one.
      this.label |= Integer.MIN_VALUE;
      // A null value is passed; the real state lives in the continuation's result and label.
      return this.collector.emit((Object)null, this);
   }
}
