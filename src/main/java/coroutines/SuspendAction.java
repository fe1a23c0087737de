package coroutines;

import continuation.Continuation;

import app.camera.compose.ResultUtils;

import coroutineimpl.BaseContinuationImpl;

/**
 * Continuation step with no suspension points: it only surfaces a failed result.
 */
public final class SuspendAction extends BaseContinuationImpl {
   public SuspendAction(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Throws if the resumed result is a failure, so a failure never reaches the caller as a
      // value.
      ResultUtils.rethrowFailure(result);
      return result;
   }
}
