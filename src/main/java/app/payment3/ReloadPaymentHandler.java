/*
 * Error handler for the save-card job launched by AddPaymentMethodAction. It ignores the
 * Throwable, resets the view model's snapshot state and reports false.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

import kotlin.Unit;

public final class ReloadPaymentHandler extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;

   public ReloadPaymentHandler(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ReloadPaymentHandler(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((ReloadPaymentHandler)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return false;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      PaymentMethodTypes types = PaymentMethodViewModel.paymentMethodTypes;
      // The only state change made here.
      this.viewModel.resetSnapshotState();
      return false;
   }
}
