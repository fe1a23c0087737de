/*
 * Applies a set-as-selected response. A status of 1 publishes the requested selection with loading
 * cleared. Any other status publishes the fallback state instead. Either way, the server's
 * selected payment method is posted to homeRoute as SelectedPaymentMethodResult.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import tormevan.rider.data.payment.SetPaymentMethodAsSelectedResponse;
import tormevan.rider.data.vehicle.SelectedPaymentMethod;

import kotlin.Unit;

public final class SetPaymentMethodResultHandler extends SuspendLambda implements BinaryFunction {
   public Object response;
   public final PaymentMethodViewModel viewModel;
   /**
    * The requested selection, published with loading false when the response succeeds.
    */
   public final SelectedPaymentMethod2 selectedState;
   /**
    * Published unchanged when the status is anything other than 1.
    */
   public final SelectedPaymentMethod2 fallbackState;

   public SetPaymentMethodResultHandler(PaymentMethodViewModel viewModel, SelectedPaymentMethod2 selectedState, SelectedPaymentMethod2 fallbackState, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.selectedState = selectedState;
      this.fallbackState = fallbackState;
   }

   @Override
   public final Continuation create(Object response, Continuation completion) {
      SetPaymentMethodResultHandler handler = new SetPaymentMethodResultHandler(this.viewModel, this.selectedState, this.fallbackState, completion);
      handler.response = response;
      return handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SetPaymentMethodResultHandler)this.create((SetPaymentMethodAsSelectedResponse)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      SetPaymentMethodAsSelectedResponse response = (SetPaymentMethodAsSelectedResponse)this.response;
      PaymentMethodViewModel viewModel = this.viewModel;
      MutableStateFlow pending = viewModel.pendingRequest;
      // A status of 1 gives (selected, not loading). A status of 0 or 2 gives the fallback.
      SelectedPaymentMethod2 newState = response.getStatus() == 1 ? SelectedPaymentMethod2.copyWithLoading(this.selectedState, false) : this.fallbackState;
      pending.setValue(newState);
      SelectedPaymentMethod selectedPaymentMethod = response.getSelectedPaymentMethod();
      // Posted on both branches, so homeRoute receives the server's value even when the fallback
      // was applied.
      viewModel.navigator.setResult("SelectedPaymentMethodResult", "homeRoute", selectedPaymentMethod);
      return Unit.INSTANCE;
   }
}
