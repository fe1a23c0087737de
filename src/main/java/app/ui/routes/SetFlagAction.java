/*
 * Suspend lambda taking only a completion that sets the owner's isLoading flow to true.
 */
package app.ui.routes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetFlagAction extends SuspendLambda implements Function1<Object, Object> {
   public final JoinFleetViewModel owner;

   @Override
   public final Object invoke(Object completion) {
      SetFlagAction action = (SetFlagAction)this.create((Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object params) {
      // A failed resume result is rethrown here, before the flag is touched.
      ResultKt.throwOnFailure(params);
      MutableStateFlow loading = this.owner.isLoading();
      loading.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new SetFlagAction(this.owner, completion);
   }

   public SetFlagAction(JoinFleetViewModel owner, Continuation completion) {
      super(1, completion);
      this.owner = owner;
   }
}
