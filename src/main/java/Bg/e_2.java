package Bg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.selects.SelectImplementation;

/**
 * Short name under which the code uses kotlinx's select: a is the select's context, and f
 * suspends until one registered clause is selected and returns its processed result.
 */
public class e_2 extends SelectImplementation {
    public final CoroutineContext a;

    public e_2(CoroutineContext context) {
        super(context);
        this.a = context;
    }

    public Object f(Continuation continuation) {
        return doSelect(continuation);
    }
}
