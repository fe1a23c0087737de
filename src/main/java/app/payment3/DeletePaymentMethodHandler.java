/*
 * Applies a delete-payment-method response. A status of 0 removes the method id from the view
 * model's methods collection. Any other status stores the server's selected id, if there is one,
 * as a non-loading pending selection. It then posts the server's selected payment method to
 * homeRoute as SelectedPaymentMethodResult.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;

import tormevan.rider.data.payment.DeletePaymentMethodResponse;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

public final class DeletePaymentMethodHandler extends SuspendLambda implements BinaryFunction {
   /**
    * Set by create from the value passed to invoke; invokeSuspend reads it as the response.
    */
   public Object response;
   public final PaymentMethodViewModel viewModel;
   public final String methodId;

   public DeletePaymentMethodHandler(PaymentMethodViewModel viewModel, String methodId, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.methodId = methodId;
   }

   @Override
   public final Continuation create(Object response, Continuation completion) {
      DeletePaymentMethodHandler handler = new DeletePaymentMethodHandler(this.viewModel, this.methodId, completion);
      handler.response = response;
      return handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((DeletePaymentMethodHandler)this.create((DeletePaymentMethodResponse)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      DeletePaymentMethodResponse response = (DeletePaymentMethodResponse)this.response;
      int status = response.getStatus();
      PaymentMethodViewModel viewModel = this.viewModel;
      if (status == 0) {
         MutableStateFlow methods = viewModel.methods;
         Collection current = (Collection)methods.getValue();
         // The current values are copied into a new list, so the collection the flow already holds
         // is not mutated in place.
         ArrayList updated = new ArrayList(current.size() + 1);
         updated.addAll(current);
         // remove(Object) drops the first element equal to the id. It does nothing if the id is
         // not present.
         updated.remove(this.methodId);
         methods.getClass();
         methods.setValue(updated);
      } else {
         String selectedId = response.getSelectedPaymentMethodId();
         if (selectedId != null) {
            MutableStateFlow pending = viewModel.pendingRequest;
            // The server's choice is stored with loading false, so it counts as settled rather
            // than as a running request.
            SelectedPaymentMethod2 selection = new SelectedPaymentMethod2(selectedId, false);
            pending.getClass();
            pending.setValue(selection);
         }

         // Runs on every non-zero status, even when the selected id is null.
         viewModel.navigator.setResult("SelectedPaymentMethodResult", "homeRoute", response.getSelectedPaymentMethod());
      }

      return Unit.INSTANCE;
   }
}
