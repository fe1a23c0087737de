/*
 * Clears the add-payment-method action to an empty string inside a nested mutable snapshot of
 * whichever snapshot is current. It returns true when that succeeds. When the current snapshot is
 * not a MutableSnapshot, no nested snapshot can be taken, and it throws IllegalStateException.
 */
package app.payment3;


import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

public final class ResetPaymentCardState extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;

   public ResetPaymentCardState(PaymentMethodViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ResetPaymentCardState(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((ResetPaymentCardState)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return true;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      PaymentMethodViewModel viewModel = this.viewModel;
      Snapshot current = Snapshot.Companion.getCurrent();
      MutableSnapshot mutable = current instanceof MutableSnapshot ? (MutableSnapshot)current : null;
      // Both observers are null, so reads and writes in the nested snapshot are not reported.
      MutableSnapshot snapshot = mutable != null ? mutable.takeNestedMutableSnapshot(null, null) : null;
      if (snapshot != null) {
         try {
            // The restore in finally runs even if the setter throws.
            Snapshot previous = snapshot.makeCurrent();

            try {
               PaymentMethodTypes types = PaymentMethodViewModel.paymentMethodTypes;
               viewModel.setAddPaymentMethodAction("");
            } finally {
               snapshot.restoreCurrent(previous);
            }

            // Applying a nested snapshot merges its write into the parent snapshot. check() throws
            // if that fails. dispose runs either way.
            snapshot.apply().check();
         } finally {
            snapshot.dispose();
         }

         return true;
      } else {
         // Reached only when the current snapshot is not mutable, so nothing has been written.
         throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
      }
   }
}
