/*
 * One-argument suspend lambda that marks the captured selection as loading and publishes it as the
 * view model's pending request. PaymentMethodsLoadedHandler keeps a loading request as it is.
 * SetPaymentMethodResultHandler later settles it, or PaymentSelectionErrorHandler restores it.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class SelectPaymentMethodAction extends SuspendLambda implements Function1<Object, Object> {
   public final PaymentMethodViewModel viewModel;
   public final SelectedPaymentMethod2 selection;

   public SelectPaymentMethodAction(PaymentMethodViewModel viewModel, SelectedPaymentMethod2 selection, Continuation completion) {
      // Arity 1, because the lambda takes only its continuation.
      super(1, completion);
      this.viewModel = viewModel;
      this.selection = selection;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new SelectPaymentMethodAction(this.viewModel, this.selection, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((SelectPaymentMethodAction)this.create((Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      MutableStateFlow pending = this.viewModel.pendingRequest;
      SelectedPaymentMethod2 current = this.selection;
      // ("id", not loading) becomes ("id", loading). The captured selection itself is left
      // unchanged.
      SelectedPaymentMethod2 loading = SelectedPaymentMethod2.copyWithLoading(current, true);
      pending.getClass();
      pending.setValue(loading);
      return Unit.INSTANCE;
   }
}
