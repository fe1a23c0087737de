package coroutines.internal;

import kotlin.coroutines.Continuation;

/** Short name under which the code extends SuspendLambda: a suspend lambda of a fixed arity. */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
