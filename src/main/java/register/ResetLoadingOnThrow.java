/*
 * Handler body that takes a Throwable, clears the view model's busy flag through
 * RegistrationViewModel.setBusy and returns Boolean.FALSE. invoke builds a new instance through
 * create and runs it at once.
 */
package register;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

public final class ResetLoadingOnThrow extends SuspendLambda implements BinaryFunction {
   public ResetLoadingOnThrow(RegistrationViewModel registrationViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((ResetLoadingOnThrow) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel.setBusy(this.viewModel, false);
      return Boolean.FALSE;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new ResetLoadingOnThrow(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
