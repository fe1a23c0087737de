/*
 * Error handler for a removal. It ignores the Throwable and removes the method id from the view
 * model's methods collection, so the id no longer appears there after a failed removal. It always
 * returns false.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

public final class RemovePaymentMethodErrorHandler extends SuspendLambda implements BinaryFunction {
   public final PaymentMethodViewModel viewModel;
   public final String methodId;

   public RemovePaymentMethodErrorHandler(PaymentMethodViewModel viewModel, String methodId, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.methodId = methodId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RemovePaymentMethodErrorHandler(this.viewModel, this.methodId, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RemovePaymentMethodErrorHandler)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return false;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.rethrowFailure(result);
      MutableStateFlow methods = this.viewModel.methods;
      Collection current = (Collection)methods.getValue();
      // The values are copied into a new list, so the flow receives a new value rather than a
      // mutated one.
      ArrayList updated = new ArrayList(current.size() + 1);
      updated.addAll(current);
      // Removes the first equal element. If the id is already gone, the new list equals the old
      // one.
      updated.remove(this.methodId);
      methods.getClass();
      methods.setValue(updated);
      return false;
   }
}
