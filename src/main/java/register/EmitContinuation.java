/*
 * Continuation that records the resumed result, flags label, and calls MappingCollector.emit again
 * with a null value and itself as the continuation.
 */
package register;

import kotlin.coroutines.Continuation;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
      super(continuation);
      this.flow = mappingCollector;
   }

   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, this);
   }

   public Object result;
   public int label;
   public final MappingCollector flow;
}
