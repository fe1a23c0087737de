/*
 * Single-argument suspend body that marks the view model busy through
 * RegistrationViewModel.setBusy with true and returns Unit. invoke receives only the continuation,
 * builds a new instance through create and runs it.
 */
package register;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

public final class SetLoadingTrue extends SuspendLambda implements Function1<Object, Object> {
   public SetLoadingTrue(RegistrationViewModel registrationViewModel, Continuation continuation) {
      super(1, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj) {
      return ((SetLoadingTrue) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel.setBusy(this.viewModel, true);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      return new SetLoadingTrue(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
