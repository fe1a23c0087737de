/*
 * Coroutine body that launches two child jobs in the CoroutineScope it receives: one runs
 * SubmitContinuation and the other CollectStateContinuation, both bound to the same registration
 * view model. The scope reaches the body through L$0, which create sets before invokeSuspend reads
 * it.
 */
package register;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import app.camera.compose.ResultUtils;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSettingsJobs extends SuspendLambda implements BinaryFunction {
   /**
    * Holds the scope passed to create; invokeSuspend casts it back to CoroutineScope.
    */
   public Object L$0;

   public LaunchSettingsJobs(RegistrationViewModel registrationViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((LaunchSettingsJobs) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
      RegistrationViewModel registrationViewModel = this.viewModel;
      registrationViewModel.getClass();
      CoroutineBuilders.launch(coroutineScope, null, 0, new SubmitContinuation(registrationViewModel, null), 3);
      CoroutineBuilders.launch(coroutineScope, null, 0, new CollectStateContinuation(registrationViewModel, null), 3);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      LaunchSettingsJobs launchSettingsJobs = new LaunchSettingsJobs(this.viewModel, continuation);
      // Storing the argument here gives invokeSuspend its scope; an instance made only by the
      // constructor has a null L$0.
      launchSettingsJobs.L$0 = obj;
      return launchSettingsJobs;
   }

   public final RegistrationViewModel viewModel;
}
