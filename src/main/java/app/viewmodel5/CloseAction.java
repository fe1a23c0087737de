/*
 * Suspend lambda, run with a CoroutineScope, that calls a() on the stored n_2 and then b() on
 * onClose when onClose is non-null.
 */
package app.viewmodel5;

import app.dispatch6.n_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import t1.E0_2;
import t1.g0_2;

public final class CloseAction extends SuspendLambda implements Function2 {
   public final E0_2 onClose;
   public final n_2 repository;

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CloseAction(this.repository, this.onClose, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CloseAction action = (CloseAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object params) {
      ResultKt.throwOnFailure(params);
      this.repository.a();
      E0_2 onClose = this.onClose;
      // onClose is optional and null skips the second call; repository has no such check. The cast
      // means a non-null onClose must also be a g0_2, or ClassCastException is thrown after
      // repository.a() has already run.
      if(onClose != null) {
         ((g0_2)onClose).b();
      }

      return Unit.INSTANCE;
   }

   public CloseAction(n_2 repository, E0_2 onClose, Continuation completion) {
      super(2, completion);
      this.repository = repository;
      this.onClose = onClose;
   }
}
