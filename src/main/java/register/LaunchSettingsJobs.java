package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import app.functional.BinaryFunction;

import lambdas.SuspendBlock;

import kotlin.reflect.impl.MemberHolder;

import app.camera.compose.ResultUtils;

import tasks.CoroutineBuilders;
import tasks.TaskScope;

/**
 * Starts two registration jobs in the scope passed to invoke.
 */
public final class LaunchSettingsJobs extends SuspendBlock implements BinaryFunction {
   public Object L$0;

   public LaunchSettingsJobs(RegistrationViewModel registrationViewModel, SuspendCallback continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((LaunchSettingsJobs) create((TaskScope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      // Set by create, so both jobs are launched into the caller's scope.
      TaskScope coroutineScope = (TaskScope) this.L$0;
      MemberHolder[] memberHolderArr = RegistrationViewModel.fieldDelegates;
      RegistrationViewModel registrationViewModel = this.viewModel;
      registrationViewModel.getClass();
      // Both jobs are launched without waiting. They run independently, and launch order does not
      // fix completion order.
      CoroutineBuilders.launch(coroutineScope, null, 0, new SubmitContinuation(registrationViewModel, null), 3);
      CoroutineBuilders.launch(coroutineScope, null, 0, new CollectStateContinuation(registrationViewModel, null), 3);
      return UnitValue.INSTANCE;
   }

   @Override
   public final SuspendCallback create(Object obj, SuspendCallback continuation) {
      LaunchSettingsJobs launchSettingsJobs = new LaunchSettingsJobs(this.viewModel, continuation);
      launchSettingsJobs.L$0 = obj;
      return launchSettingsJobs;
   }

   public final RegistrationViewModel viewModel;
}
