/*
 * Three-argument suspend lambda shared by several call shapes, chosen by caseIndex. Each invoke
 * branch casts its arguments to the types that shape expects, builds a new instance with the
 * matching caseIndex bound to the given continuation, runs invokeSuspend on it, and returns Unit,
 * except case 2, which returns Boolean.FALSE. invokeSuspend only rethrows a failed result and
 * yields that same constant. The casts still matter: an argument of the wrong type throws
 * ClassCastException.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int caseIndex;

    /**
     * arity goes to SuspendLambda. The copies that invoke builds always use arity 3.
     */
    public ResultLambda(int arity, int caseIndex, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        // Each branch runs on a new instance rather than on this one, so this object keeps no
        // per-call state and can serve many calls.
        switch (caseIndex) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                Throwable throwable = (Throwable) obj1;
                Continuation continuation = (Continuation) obj2;
                    ResultLambda newContinuation = new ResultLambda(3, 0, continuation);
                    Unit unit = Unit.INSTANCE;
                    newContinuation.invokeSuspend(unit);
                    return unit;
            case 1:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                Throwable throwable2 = (Throwable) obj1;
                Continuation continuation2 = (Continuation) obj2;
                    ResultLambda newContinuation2 = new ResultLambda(3, 1, continuation2);
                    Unit unit2 = Unit.INSTANCE;
                    newContinuation2.invokeSuspend(unit2);
                    return unit2;
            // Case 2 takes a Number first. Unboxing it throws NullPointerException on null, and
            // the int is then discarded.
            case 2:
                ((Number) obj).intValue();
                Throwable throwable3 = (Throwable) obj1;
                Continuation continuation3 = (Continuation) obj2;
                    new ResultLambda(3, 2, continuation3).invokeSuspend(Unit.INSTANCE);
                    // Case 2 answers false whatever its inputs, matching what invokeSuspend
                    // returns for that case.
                    return Boolean.FALSE;
            case 3:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Cases 3 to 5 read field a of a c1.c_2, so a null second argument throws
                // NullPointerException here.
                long offset = ((c1.c_2) obj1).a;
                Continuation continuation4 = (Continuation) obj2;
                    ResultLambda newContinuation3 = new ResultLambda(3, 3, continuation4);
                    Unit unit3 = Unit.INSTANCE;
                    newContinuation3.invokeSuspend(unit3);
                    return unit3;
            case 4:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                long offset2 = ((c1.c_2) obj1).a;
                Continuation continuation5 = (Continuation) obj2;
                    ResultLambda newContinuation4 = new ResultLambda(3, 4, continuation5);
                    Unit unit4 = Unit.INSTANCE;
                    newContinuation4.invokeSuspend(unit4);
                    return unit4;

            // Any caseIndex other than 0 to 4 lands here, yet the copy is always built with
            // caseIndex 5. For example, caseIndex 9 yields a copy with 5, whose invokeSuspend also
            // falls to its default branch.
            default:
                p0.j0_2 gestureScope = (p0.j0_2) obj;
                long offset3 = ((c1.c_2) obj1).a;
                Continuation continuation6 = (Continuation) obj2;
                ResultLambda newContinuation5 = new ResultLambda(3, 5, continuation6);
                Unit unit5 = Unit.INSTANCE;
                newContinuation5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every branch rethrows a failure first. A success yields Unit, or Boolean.FALSE for case
        // 2.
        switch (caseIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                return Boolean.FALSE;
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;

            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
