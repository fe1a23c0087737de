/*
 * Error handler for a payment-method selection. It writes the selection captured at construction
 * back into the pending request and returns false.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class PaymentSelectionErrorHandler extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;
   /**
    * The state to restore. The caller decides what it holds before the request started.
    */
   public final SelectedPaymentMethod2 selection;

   public PaymentSelectionErrorHandler(PaymentMethodViewModel viewModel, SelectedPaymentMethod2 selection, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.selection = selection;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PaymentSelectionErrorHandler(this.viewModel, this.selection, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((PaymentSelectionErrorHandler)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      // Always false, whatever the Throwable was.
      return false;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      // This overwrites any loading state that SelectPaymentMethodAction set.
      this.viewModel.pendingRequest.setValue(this.selection);
      return false;
   }
}
