/*
 * Continuation built with an explicit coroutine context. Its body rethrows a failed result and
 * otherwise passes the result through unchanged.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendActionWithArg extends ContinuationImpl {
   public SuspendActionWithArg(Continuation completion, CoroutineContext context) {
      // The given context is used instead of the one from completion.
      super(completion, context);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      return result;
   }
}
