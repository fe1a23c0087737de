package register;

import core.UnitValue;

import coroutine.SuspendCallback;

import app.functional.BinaryFunction;

import lambdas.SuspendBlock;

import app.navigation3.NavigationChannel;
import app.navigation3.SendFalseCoroutine;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.User;

import tasks.CoroutineBuilders;

import ui.NavTargets;

/**
 * Reacts to a user update by leaving registration for the next screen. The User value itself is
 * not read.
 */
public final class HandleUserUpdate extends SuspendBlock implements BinaryFunction {
   public HandleUserUpdate(RegistrationViewModel registrationViewModel, SuspendCallback continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((HandleUserUpdate) create((User) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      NavigationChannel navigationChannel = this.viewModel.eventChannel;
      if (navigationChannel == null) {
         navigationChannel = null;
      }
      // Launched, not awaited, so it is not ordered relative to the send below.
      CoroutineBuilders.launch(navigationChannel.scope, null, 0, new SendFalseCoroutine(navigationChannel, null), 3);
      NavigationChannel navigationChannel2 = this.viewModel.eventChannel;
      (navigationChannel2 != null ? navigationChannel2 : null).send(NavTargets.nextScreen());
      return UnitValue.INSTANCE;
   }

   @Override
   public final SuspendCallback create(Object obj, SuspendCallback continuation) {
      return new HandleUserUpdate(this.viewModel, continuation);
   }

   public final RegistrationViewModel viewModel;
}
