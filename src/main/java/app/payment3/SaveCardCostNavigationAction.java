package app.payment3;

import continuation.Continuation;

import coroutinescope.CoroutineScope;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import app.navigation3.NavigateToCommand;

import coroutineimpl.SuspendLambda;

import java.net.URLEncoder;

import reflection.KProperty;

import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;
import tormevan.rider.data.payment.AddPaymentMethod;

import app.parse.StringsKt;

import navigation.NavOptions;

import moshi.ArgumentCollector;
import moshi.Moshi;

import paymenttypes.PaymentMethodTypes;

import core.Unit;

/**
 * Builds the save-card-cost route from the selected method and card id and navigates to it.
 */
public final class SaveCardCostNavigationAction extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;
   public final String cardId;

   public SaveCardCostNavigationAction(PaymentMethodViewModel viewModel, String cardId, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.cardId = cardId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveCardCostNavigationAction(this.viewModel, this.cardId, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SaveCardCostNavigationAction)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultUtils.rethrowFailure(result);
         PaymentMethodTypes types = PaymentMethodViewModel.paymentMethodTypes;
         PaymentMethodViewModel viewModel = this.viewModel;
         KProperty property = PaymentMethodViewModel.delegatedProperties[1];
         String jsonString = (String)viewModel.selectedAddPaymentMethodStore.getValue(viewModel);
         Moshi moshi = new Moshi(new ArgumentCollector(0));
         AddPaymentMethod addPaymentMethod = (AddPaymentMethod)moshi.adapterOf(AddPaymentMethod.class).fromJson(jsonString);
         String amountFormatted = addPaymentMethod.amountFormatted;
         // A null formatted amount becomes an empty string so the args always hold a string.
         SaveCardCostArgs args = new SaveCardCostArgs(addPaymentMethod.amount, amountFormatted == null ? "" : amountFormatted, this.cardId, "STRIPE", null, 16, null);
         // '%' is escaped before '+' so the "%2B" added for '+' is not escaped again; URLEncoder
         // then encodes the whole string.
         String route = StringsKt.replace(
            "saveCardCostRoute/{argumentPlaceholder}",
            "{argumentPlaceholder}",
            URLEncoder.encode(StringsKt.replace(StringsKt.replace(new Moshi(new ArgumentCollector(0)).adapterOf(SaveCardCostArgs.class).toJson(args), "%", "%25"), "+", "%2B"), "utf-8")
         );
         NavOptions navOptions = new NavOptions(true, false, -1, false, false, -1, -1, -1, -1);
         NavigateToCommand command = new NavigateToCommand(route, navOptions, null);
         viewModel.navigator.navigate(command);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Every Throwable, checked or not, is rethrown unchanged without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as from URLEncoder) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
