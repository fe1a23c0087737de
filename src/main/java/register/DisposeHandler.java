/*
 * Coroutine body that disposes a captured SessionHandle, when one was given, and finishes with
 * UnitValue. invoke builds a new instance through create that carries the same handle and runs it
 * at once, with UnitValue as the resumed result.
 */
package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import disposal.NoOpDisposable;
import disposal.SessionHandle;

import app.functional.BinaryFunction;

import lambdas.SuspendBlock;

import app.camera.compose.ResultUtils;

import tasks.TaskScope;

public final class DisposeHandler extends SuspendBlock implements BinaryFunction {
   public DisposeHandler(SessionHandle disposableHandle, SuspendCallback continuation) {
      super(2, continuation);
      this.session = disposableHandle;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((DisposeHandler) create((TaskScope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      SessionHandle disposableHandle = this.session;
      // Any SessionHandle type is disposed through its own dispose().
      if (disposableHandle != null) {
         disposableHandle.dispose();
      }
      return UnitValue.INSTANCE;
   }

   @Override
   public final SuspendCallback create(Object obj, SuspendCallback continuation) {
      return new DisposeHandler(this.session, continuation);
   }

   public final SessionHandle session;
}
