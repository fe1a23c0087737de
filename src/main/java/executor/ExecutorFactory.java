/*
 * Creates a PaymentSheetEvent around an Executor taken from the container passed to create,
 * choosing the Executor by a qualifier fixed by kind. The four shared constants cover kinds 0 to
 * 3. Each call builds a FormStateRecord key that pairs a qualifier class with Executor.class,
 * passes it to container.f and casts the result to Executor.
 */
package executor;

import java.util.concurrent.Executor;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.NonBlockingQualifier;

import components.ComponentFactory;
import components.FormStateRecord;

import payments.PaymentSheetEvent;

import io.sentry.android.core.d_2;

public final class ExecutorFactory implements ComponentFactory {
    public static final ExecutorFactory PRIMARY = new ExecutorFactory(0);
    public static final ExecutorFactory SECONDARY = new ExecutorFactory(1);
    public static final ExecutorFactory TERTIARY = new ExecutorFactory(2);
    public static final ExecutorFactory QUATERNARY = new ExecutorFactory(3);
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(d_2 container) {
        // 0 selects BlockingQualifier, 1 LightweightQualifier, 2 BackgroundQualifier; 3 and any
        // other value fall through to NonBlockingQualifier.
        switch (kind) {
            case 0: {
                FormStateRecord key = new FormStateRecord(
                        BlockingQualifier.class,
                        Executor.class
                );
                // The cast throws ClassCastException if the object found under the key is not an
                // Executor.
                Executor exec = (Executor) container.f(key);
                // A new PaymentSheetEvent is created on every call, even when the same Executor
                // comes back.
                return new PaymentSheetEvent(exec);
            }
            case 1: {
                FormStateRecord key = new FormStateRecord(
                        LightweightQualifier.class,
                        Executor.class
                );
                Executor exec = (Executor) container.f(key);
                return new PaymentSheetEvent(exec);
            }
            case 2: {
                FormStateRecord key = new FormStateRecord(
                        BackgroundQualifier.class,
                        Executor.class
                );
                Executor exec = (Executor) container.f(key);
                return new PaymentSheetEvent(exec);
            }
            default: {
                FormStateRecord key = new FormStateRecord(
                        NonBlockingQualifier.class,
                        Executor.class
                );
                Executor exec = (Executor) container.f(key);
                return new PaymentSheetEvent(exec);
            }
        }
    }
}
