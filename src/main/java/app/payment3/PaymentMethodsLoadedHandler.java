/*
 * Applies a loaded payment-methods response to the view model's two flows. These are the pending
 * selection request and the methods collection. The loading flag on the pending request decides
 * which branch runs. SelectPaymentMethodAction sets that flag, and SetPaymentMethodResultHandler
 * or PaymentSelectionErrorHandler clears it.
 */
package app.payment3;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.payment.PaymentMethodsResponse;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

/**
 * Applies a loaded payment-methods result: a selection request that is running is kept; otherwise
 * the server's selection is taken and the removals shown as running end (the list is fresh).
 */
public final class PaymentMethodsLoadedHandler extends SuspendLambda implements BinaryFunction {
   /**
    * Set by create from the value given to invoke; read back as the PaymentMethodsResponse.
    */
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
      return ((PaymentMethodsLoadedHandler)this.create((PaymentMethodsResponse)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      PaymentMethodViewModel viewModel = this.viewModel;
      PaymentMethodsResponse response = (PaymentMethodsResponse)this.response;
      // 0 while a selection request is running (it is kept), 1 otherwise.
      int status = viewModel.pendingRequest.getValue() != null && viewModel.pendingRequest.getValue().getLoading() ? 0 : 1;
      PaymentMethodsResponse body = response;
      if (status == 0) {
         // The server's selection is only written here if nothing is pending. A running request is
         // never overwritten.
         if (viewModel.pendingRequest.getValue() == null) {
            String selectedId = body.getSelectedPaymentMethodId();
            SelectedPaymentMethod2 selection = selectedId != null ? new SelectedPaymentMethod2(selectedId, false) : null;
            viewModel.pendingRequest.setValue(selection);
         }
      } else {
         MutableStateFlow methods = viewModel.methods;
         // The methods flow is replaced with an empty list, not cleared element by element.
         java.util.List emptyList = CollectionsKt.emptyList();
         methods.getClass();
         methods.setValue(emptyList);
         String selectedId = body.getSelectedPaymentMethodId();
         // A server id of "x" gives a pending selection of ("x", not loading). No id gives null,
         // which replaces whatever was pending.
         SelectedPaymentMethod2 selection = selectedId != null ? new SelectedPaymentMethod2(selectedId, false) : null;
         viewModel.pendingRequest.setValue(selection);
      }

      return Unit.INSTANCE;
   }
}
