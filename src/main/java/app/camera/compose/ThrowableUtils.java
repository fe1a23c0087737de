package app.camera.compose;

import androidx.lifecycle.w0_2;
import app.flow.collectors.CoroutineBuilders;
import app.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;
import app.ui.shadow.CollectCodesCoroutine;
import app.util.AddSuppressedHolder;
import app.util.SdkLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

abstract public class ThrowableUtils {
    /**
     * Does nothing when both throwables are the same object, since a throwable cannot suppress
     * itself.
     */
    public static void addSuppressedSafely(Throwable obj, Throwable th) {
        try {
            if (obj != th) {
                Integer num = SdkLevel.apiLevel;
                // Below API 19 addSuppressed is invoked reflectively.
                if (num != null && num.intValue() < 19) {
                    Method method = AddSuppressedHolder.addSuppressed;
                    if (method != null) {
                        method.invoke(obj, th);
                        return;
                    }
                    // Below API 19 with no reflective method available, the suppressed throwable
                    // is dropped.
                    return;
                }
                obj.addSuppressed(th);
            }
        } catch (Throwable e) {
            // Rethrows any failure, checked ones included, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    public static final void launchInScope(w0_2 viewModelStore, HomeResultType event, CoroutineScope coroutineScope, BinaryFunction binaryFunction) {
        CoroutineBuilders.launch(coroutineScope, null, 0, new CollectCodesCoroutine(event, viewModelStore, binaryFunction, null), 3);
    }

    /**
     * The built string is discarded; only the stack trace printing takes place.
     */
    public static void stackTraceToString(Exception exc) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ((Throwable) exc).printStackTrace(printWriter);
        printWriter.flush();
        stringWriter.toString();
    }

    /**
     * T is inferred as an unchecked type, which lets a checked throwable leave without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
