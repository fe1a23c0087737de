/*
 * Acknowledges a navigation result without reading it. create drops the delivered value,
 * invokeSuspend only rethrows a failed resumption, and invoke returns true whatever the body does.
 */
package app.payment3;


import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class AddPaymentCardResultHandler extends SuspendLambda implements BinaryFunction {
   public AddPaymentCardResultHandler(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Arity stays 2, and the value is not stored, so the new instance carries only its
      // continuation.
      return new AddPaymentCardResultHandler(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((AddPaymentCardResultHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return true;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      return true;
   }
}
