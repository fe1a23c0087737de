/*
 * Two-argument suspend lambda that accepts a User and returns Unit after checking its result.
 * invoke casts the first argument to User, so another type throws ClassCastException, then runs a
 * fresh copy bound to the given continuation. A failed result is rethrown from invokeSuspend.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.rider.data.user.User;

public final class UserUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public UserUpdateLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserUpdateLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((UserUpdateLambda) create((User) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
