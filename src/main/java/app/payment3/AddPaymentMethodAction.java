/*
 * Handles a new card token in three steps. First it converts the view model's add-payment-method
 * action and stores it inside an applied mutable snapshot. Then it parses the stored selection
 * JSON with Moshi and reads its amount. A positive amount launches SavePaymentCardAction in the
 * given scope, with SavePaymentCardSuccessHandler and ReloadPaymentHandler as the outcome
 * handlers. Any other amount clears the action in a second snapshot.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.DispatchAdapter;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import snapshotstate.SnapshotHelper;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

import moshi.ArgumentCollector;
import com.squareup.moshi.Moshi;

import kotlin.reflect.KProperty;

import tormevan.rider.data.payment.AddPaymentMethod;

import kotlin.Unit;

public final class AddPaymentMethodAction extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;
   /**
    * The scope the save job is launched in; create reuses it instead of the scope it is passed.
    */
   public final CoroutineScope request;
   /**
    * Forwarded unchanged to SavePaymentCardAction.
    */
   public final String cardToken;

   public AddPaymentMethodAction(PaymentMethodViewModel viewModel, CoroutineScope request, String cardToken, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.request = request;
      this.cardToken = cardToken;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      CoroutineScope scope = this.request;
      String token = this.cardToken;
      return new AddPaymentMethodAction(this.viewModel, scope, token, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((AddPaymentMethodAction)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PaymentMethodViewModel viewModel = this.viewModel;
      ResultUtils.rethrowFailure(result);
      // The write is made in a mutable snapshot, so it becomes visible to other snapshots only
      // when apply succeeds.
      MutableSnapshot snapshot = SnapshotHelper.takeMutableSnapshot();

      try {
         // makeCurrent and restoreCurrent are paired in try/finally, so the previous snapshot
         // comes back even if convert throws.
         Snapshot previous = snapshot.makeCurrent();

         try {
            String action = viewModel.getAddPaymentMethodAction();
            PaymentMethodViewModel.paymentMethodTypes.getClass();
            viewModel.setAddPaymentMethodAction(PaymentMethodTypes.convert(action));
         } finally {
            snapshot.restoreCurrent(previous);
         }

         // check() throws when the apply result is a failure. The outer finally disposes the
         // snapshot on both paths.
         snapshot.apply().check();
      } finally {
         snapshot.dispose();
      }

      KProperty property = PaymentMethodViewModel.delegatedProperties[1];
      // Reads the JSON string held by the view model's store and decodes it into AddPaymentMethod
      // with a fresh Moshi instance.
      String jsonString = (String)viewModel.selectedAddPaymentMethodStore.getValue(viewModel);
      Moshi moshi = new Moshi(new ArgumentCollector(0));
      AddPaymentMethod addPaymentMethod = (AddPaymentMethod)moshi.adapterOf(AddPaymentMethod.class).fromJson(jsonString);
      long amount = addPaymentMethod.amount;
      // An amount of 500 launches the save with that amount. An amount of 0 or below skips saving
      // and resets the action instead.
      if (amount > 0L) {
         DispatchAdapter.launchWithDefaults(
            viewModel.analytics,
            this.request,
            null,
            new SavePaymentCardAction(viewModel, this.cardToken, amount, null),
            new SavePaymentCardSuccessHandler(viewModel, null),
            new ReloadPaymentHandler(viewModel, null),
            null,
            34
         );
      } else {
         // Same snapshot pattern as above, this time writing an empty action string.
         MutableSnapshot snapshot2 = SnapshotHelper.takeMutableSnapshot();

         try {
            Snapshot previous2 = snapshot2.makeCurrent();

            try {
               viewModel.setAddPaymentMethodAction("");
            } finally {
               snapshot2.restoreCurrent(previous2);
            }

            snapshot2.apply().check();
         } finally {
            snapshot2.dispose();
         }
      }

      return Unit.INSTANCE;
   }
}
