/*
 * Reacts to a web payment success result by refreshing the timestamp on the add-payment-method use
 * case. It ignores the value and always reports true.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class WebPaymentSuccessHandler extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;

   public WebPaymentSuccessHandler(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new WebPaymentSuccessHandler(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((WebPaymentSuccessHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return true;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      // The same refresh that CorporateAccountUpdatedHandler performs.
      this.viewModel.getAddPaymentMethodUseCase().refreshTimestamp();
      return true;
   }
}
