package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import kotlin.jvm.functions.Function1;

import lambdas.SuspendBlock;

import app.camera.compose.ResultUtils;

/**
 * Same effect as SetLoadingTrue. It sets the busy flag on each run, and each invoke builds a fresh
 * instance.
 */
public final class SetLoadingTrueAlt extends SuspendBlock implements Function1 {
   public SetLoadingTrueAlt(RegistrationViewModel registrationViewModel, SuspendCallback continuation) {
      super(1, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj) {
      return ((SetLoadingTrueAlt) create((SuspendCallback) obj)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      // Runs before the flag is set, so busy is only raised on a normal resume.
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel.setBusy(this.viewModel, true);
      return UnitValue.INSTANCE;
   }

   @Override
   public final SuspendCallback create(SuspendCallback continuation) {
      return new SetLoadingTrueAlt(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
