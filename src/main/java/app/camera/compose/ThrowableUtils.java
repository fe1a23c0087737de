/*
 * Throwable helpers plus a thin bridge from a saved-state handle to NavigationResults.
 * addSuppressedSafely links one throwable to another and rethrows any failure unwrapped through
 * sneakyThrow. stackTraceToString renders a trace into an in-memory writer.
 */
package app.camera.compose;

import androidx.lifecycle.SavedStateHandle;
import app.payment2.NavigationResults;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

abstract public class ThrowableUtils {
    public static void addSuppressedSafely(Throwable obj, Throwable th) {
        try {
            // A throwable cannot suppress itself; Throwable.addSuppressed would throw
            // IllegalArgumentException, so that case is skipped.
            if (obj != th) {
                Integer num = android.os.Build.VERSION.SDK_INT;
                // Below API 19 addSuppressed is invoked reflectively.
                if (num != null && num.intValue() < 19) {
                    Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
                    if (method != null) {
                        method.invoke(obj, th);
                        return;
                    }
                    return;
                }
                obj.addSuppressed(th);
            }
        } catch (Throwable e) {
            // Any failure, checked reflective ones included, is rethrown as it is, without
            // wrapping.
            throw sneakyThrow(e);
        }
    }

    /**
     * Until the scope ends, each result of the given type handed to the screen whose saved state
     * this is is taken once and passed to the handler.
     */
    public static final void launchInScope(SavedStateHandle viewModelStore, HomeResultType event, CoroutineScope coroutineScope, BinaryFunction binaryFunction) {
        // A BinaryFunction that is not also a Function2 fails this cast with ClassCastException.
        NavigationResults.launchInScope(viewModelStore, event, coroutineScope, (kotlin.jvm.functions.Function2) binaryFunction);
    }

    public static void stackTraceToString(Exception exc) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ((Throwable) exc).printStackTrace(printWriter);
        // flush pushes any buffered PrintWriter text into stringWriter before toString reads it.
        printWriter.flush();
        stringWriter.toString();
    }

    /**
     * The cast to T is erased, so a checked exception leaves without being declared; the
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
