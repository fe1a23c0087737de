/*
 * Runs when a payment method is updated. It first navigates back with PaymentMethodUpdatedResult
 * set to true. It then takes the saved-state handle for the payment method route and launches six
 * listeners on it, one per HomeResultType, all in the scope that invoke passed in. Each listener
 * is a handler shown alongside, such as SaveCardCostResultHandler or
 * CorporateAccountUpdatedHandler.
 */
package app.payment3;

import androidx.lifecycle.SavedStateHandle;

import app.payment2.NavigationResults;
import app.payment2.PreviousScreenResult;
import app.camera.compose.ResultUtils;

import app.ui.selectors.HomeResultType;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class PaymentMethodUpdatedHandler extends SuspendLambda implements BinaryFunction {
   /**
    * Holds the value given to create; invokeSuspend reads it as the CoroutineScope the listeners
    * run in.
    */
   public Object response;
   public final PaymentMethodViewModel viewModel;

   public PaymentMethodUpdatedHandler(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object response, Continuation completion) {
      PaymentMethodUpdatedHandler handler = new PaymentMethodUpdatedHandler(this.viewModel, completion);
      handler.response = response;
      return handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((PaymentMethodUpdatedHandler)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      CoroutineScope response = (CoroutineScope)this.response;
      Boolean updated = Boolean.TRUE;
      PaymentMethodViewModel viewModel = this.viewModel;
      // Navigation is issued before the listeners are registered.
      viewModel.navigator.navigate(new PreviousScreenResult("PaymentMethodUpdatedResult", updated));
      // Looked up by the route pattern, placeholder included. All six launchInScope calls share
      // this one handle.
      SavedStateHandle linkDataValues = viewModel.navigator.savedState("paymentMethodRoute/{argumentPlaceholder}");
      NavigationResults.launchInScope(
         linkDataValues, HomeResultType.SaveCardCostNavigationResult, response, new SaveCardCostResultHandler(viewModel, null)
      );
      NavigationResults.launchInScope(linkDataValues, HomeResultType.PaymentCardAddedNavigationResult, response, new ResetPaymentCardState(viewModel, null));
      NavigationResults.launchInScope(
         linkDataValues,
         HomeResultType.AddPaymentCardNavigationResult,
         response,
         new AddPaymentCardResultHandler(2, null)
      );
      NavigationResults.launchInScope(linkDataValues, HomeResultType.WebPaymentSuccessNavigationResult, response, new WebPaymentSuccessHandler(viewModel, null));
      NavigationResults.launchInScope(linkDataValues, HomeResultType.SelectionNavigationResult, response, new SelectionResultHandler(viewModel, null));
      NavigationResults.launchInScope(linkDataValues, HomeResultType.CorporateAccountUpdatedResult, response, new CorporateAccountUpdatedHandler(viewModel, null));
      return Unit.INSTANCE;
   }
}
