package app.payment3;

import collections.ApiResult;
import collections.EmptyList;

import continuation.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import coroutineimpl.SuspendLambda;

import tormevan.rider.data.payment.PaymentMethodsResponse;

import flows.MutableStateFlow;

import core.Unit;

/**
 * Applies a loaded payment-methods result to the selection and, on the other status, to the method
 * list.
 */
public final class PaymentMethodsLoadedHandler extends SuspendLambda implements BinaryFunction {
   public Object response;
   public final PaymentMethodViewModel viewModel;

   public PaymentMethodsLoadedHandler(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object response, Continuation completion) {
      PaymentMethodsLoadedHandler handler = new PaymentMethodsLoadedHandler(this.viewModel, completion);
      handler.response = response;
      return handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((PaymentMethodsLoadedHandler)this.create((ApiResult)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      ApiResult response = (ApiResult)this.response;
      int status = response.status;
      PaymentMethodsResponse body = (PaymentMethodsResponse)response.value;
      PaymentMethodViewModel viewModel = this.viewModel;
      if (status == 0) {
         // With status 0, a selection already pending is kept; the server's choice is used only
         // when none is pending.
         if (viewModel.pendingRequest.getValue() == null) {
            String selectedId = body.selectedPaymentMethodId;
            // A null server id gives a null selection.
            SelectedPaymentMethod2 selection = selectedId != null ? new SelectedPaymentMethod2(selectedId, false) : null;
            viewModel.pendingRequest.setValue(selection);
         }
      } else {
         // Any non-zero status empties the method list but still takes the selection from the
         // body, which must be non-null here.
         MutableStateFlow methods = viewModel.methods;
         EmptyList emptyList = EmptyList.INSTANCE;
         methods.getClass();
         methods.updateState((Object)null, emptyList);
         String selectedId = body.selectedPaymentMethodId;
         SelectedPaymentMethod2 selection = selectedId != null ? new SelectedPaymentMethod2(selectedId, false) : null;
         viewModel.pendingRequest.setValue(selection);
      }

      return Unit.INSTANCE;
   }
}
