/*
 * Holds the suspended state of a MultiCaseCollector emit call and re-enters emit when resumed.
 */
package app.bankaccount;

import app.flow.collectors.MultiCaseCollector;
import coroutines.Continuation;
import coroutines.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

  public Object result;
  public int label;
  public final MultiCaseCollector emitter;

  public EmitContinuation(MultiCaseCollector emitter, Continuation continuation) {
    super(continuation);
    this.emitter = emitter;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the sign bit, so label 1 becomes 0x80000001 and its low bits survive.
    this.label |= Integer.MIN_VALUE;
    return this.emitter.emit((Object) null, (Continuation) this);
  }
}
