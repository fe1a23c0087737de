package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import kotlin.jvm.functions.Function1;

import lambdas.SuspendBlock;

import app.camera.compose.ResultUtils;

/**
 * Marks registration busy at the start of a request. invoke takes only the continuation, and each
 * call builds a fresh instance.
 */
public final class SetLoadingTrue extends SuspendBlock implements Function1 {
   public SetLoadingTrue(RegistrationViewModel registrationViewModel, SuspendCallback continuation) {
      super(1, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj) {
      return ((SetLoadingTrue) create((SuspendCallback) obj)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      // Runs before the flag is set, so busy is only raised on a normal resume.
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel.setBusy(this.viewModel, true);
      return UnitValue.INSTANCE;
   }

   @Override
   public final SuspendCallback create(SuspendCallback continuation) {
      return new SetLoadingTrue(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
