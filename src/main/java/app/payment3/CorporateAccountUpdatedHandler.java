/*
 * Reacts to a corporate-account update result by refreshing the timestamp on the view model's
 * add-payment-method use case. The delivered data is cast by invoke but never read, and the result
 * is always true.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.corporate.account.CorporateAccountUpdatedData;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class CorporateAccountUpdatedHandler extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;

   public CorporateAccountUpdatedHandler(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CorporateAccountUpdatedHandler(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((CorporateAccountUpdatedHandler)this.create((CorporateAccountUpdatedData)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return true;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      // The only effect of this handler. WebPaymentSuccessHandler makes the same call for its own
      // result type.
      this.viewModel.getAddPaymentMethodUseCase().refreshTimestamp();
      return true;
   }
}
