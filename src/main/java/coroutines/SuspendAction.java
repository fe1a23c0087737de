/*
 * Restricted continuation whose body rethrows a failed result and otherwise returns the result
 * unchanged.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendAction extends RestrictedContinuationImpl {
   public SuspendAction(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      return result;
   }
}
