package bg;

import kotlin.coroutines.Continuation;

/** Short name under which the code extends Kotlin's ContinuationImpl (a suspend function's state). */
public abstract class c_2 extends coroutines.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}
