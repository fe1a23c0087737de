package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import app.functional.BinaryFunction;

import lambdas.SuspendBlock;

import app.camera.compose.ResultUtils;

/**
 * Error handler for registration. It clears the busy flag whatever the error. The throwable passed
 * to invoke is never stored.
 */
public final class ResetLoadingOnError extends SuspendBlock implements BinaryFunction {
   public ResetLoadingOnError(RegistrationViewModel registrationViewModel, SuspendCallback continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((ResetLoadingOnError) create((Throwable) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      // Runs before the flag changes, so the flag is only cleared on a normal resume.
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel.setBusy(this.viewModel, false);
      // Always FALSE, after the flag is reset.
      return Boolean.FALSE;
   }

   @Override
   public final SuspendCallback create(Object obj, SuspendCallback continuation) {
      return new ResetLoadingOnError(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
