/*
 * Suspend lambda that, inside a nested V0.c_2 taken from the current V0.g_2, replaces the owner's
 * email field state with copyWith(current, null), then sets the owner's isLoading flow to false.
 * If the current value is not a V0.c_2, or B returns null, it throws IllegalStateException and
 * isLoading is left untouched.
 */
package app.ui.routes;

import app.lifecycle.ui.EmailFieldState;
import app.transform.SinkTransformer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MutableSnapshotAction extends SuspendLambda implements Function2 {
   public final JoinFleetViewModel owner;

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new MutableSnapshotAction(this.owner, completion);
   }

   @Override
   public final Object invoke(Object cause, Object completion) {
      ((MutableSnapshotAction)this.create((Throwable)cause, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      return Boolean.FALSE;
   }

   @Override
   public final Object invokeSuspend(Object params) {
      JoinFleetViewModel owner = this.owner;
      ResultKt.throwOnFailure(params);
      V0.g_2 current = V0.n_2.j();
      V0.c_2 mutable;
      if(current instanceof V0.c_2) {
         mutable = (V0.c_2)current;
      } else {
         mutable = null;
      }

      if(mutable != null) {
         V0.c_2 nested = mutable.B(null, null);
         if(nested != null) {
            try {
               // previous is saved first so the inner finally restores it through V0.g_2.p even
               // when emit throws.
               V0.g_2 previous = nested.j();

               try {
                  SinkTransformer emailState = owner.emailState;
                  KProperty[] properties = JoinFleetViewModel.properties;
                  emailState.emit(EmailFieldState.copyWith((EmailFieldState)emailState.read(owner), null), properties[0]);
               } finally {
                  V0.g_2.p(previous);
               }
               // v().d() runs only if the email update completed, whereas nested.c() below runs on
               // every path out of the outer try.
               nested.v().d();
            } finally {
               nested.c();
            }

            // isLoading is reset only after both finally blocks finish; if the update throws, the
            // flag keeps its old value.
            Boolean result = Boolean.FALSE;
            MutableStateFlow loading = owner.isLoading;
            loading.setValue(result);
            return result;
         }
      }

      throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
   }

   public MutableSnapshotAction(JoinFleetViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }
}
