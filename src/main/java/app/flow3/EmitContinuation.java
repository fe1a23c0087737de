/*
 * Holds a suspended emit call of a MultiCaseCollector. On resumption, invokeSuspend stores the
 * value in result, sets the sign bit of label and calls emit again with a null value and this same
 * continuation. emit therefore has to read result and label from here, and collector and mutex
 * stay available to it across the suspension.
 */
package app.flow3;

import app.flow.collectors.MultiCaseCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public final MultiCaseCollector emitter;
   public int label;
   public FlowCollector collector;

   public Object mutex;

   public EmitContinuation(MultiCaseCollector emitter, Continuation completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
