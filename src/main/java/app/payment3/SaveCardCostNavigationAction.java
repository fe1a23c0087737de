/*
 * Navigates to the save-card-cost screen. It decodes the selected add-payment-method JSON, builds
 * SaveCardCostArgs from its amount, its formatted amount and this card id, and encodes those args
 * as JSON into the route placeholder. It then sends a single-top NavigateToCommand through the
 * view model's navigator. Any throwable, checked ones included, is rethrown unchanged.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import app.navigation3.NavigateToCommand;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.net.URLEncoder;

import kotlin.reflect.KProperty;

import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;
import tormevan.rider.data.payment.AddPaymentMethod;

import app.parse.StringsKt;

import androidx.navigation.NavOptions;

import com.squareup.moshi.Moshi;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

import kotlin.Unit;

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
         // The stored selection JSON. Its amount and formatted amount feed the args below.
         String jsonString = viewModel.getSelectedAddPaymentMethod();
         Moshi moshi = new Moshi.Builder().build();
         AddPaymentMethod addPaymentMethod = (AddPaymentMethod)moshi.adapter(AddPaymentMethod.class).fromJson(jsonString);
         String amountFormatted = addPaymentMethod.getAmountFormatted();
         // A null formatted amount becomes "". The provider field is always the literal "STRIPE".
         SaveCardCostArgs args = new SaveCardCostArgs(addPaymentMethod.getAmount(), amountFormatted == null ? "" : amountFormatted, this.cardId, "STRIPE", null);
         // The percent signs are replaced before the plus signs. Reversing the order would escape
         // the % in %2B a second time. After URLEncoder runs, a literal % ends as %2525 and a + as
         // %252B.
         String route = StringsKt.replace(
            "saveCardCostRoute/{argumentPlaceholder}",
            "{argumentPlaceholder}",
            URLEncoder.encode(StringsKt.replace(StringsKt.replace(new Moshi.Builder().build().adapter(SaveCardCostArgs.class).toJson(args), "%", "%25"), "+", "%2B"), "utf-8")
         );
         // Single-top launch reuses the destination if it is already at the top of the back stack.
         NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
         NavigateToCommand command = new NavigateToCommand(route, navOptions, null);
         viewModel.navigator.navigate(command);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // The same throwable instance is thrown. sneakyThrow itself never returns normally.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as from URLEncoder) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable goes out untouched.
      throw (T) thrown;
   }
}
