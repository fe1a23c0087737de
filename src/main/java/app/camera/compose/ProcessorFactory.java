/*
 * Builds a LazyBinder around an initializer, picking the kind from AppendHelper.ordinalOf(i).
 * Ordinal 0 gives a LazyBinding. Ordinal 1 gives a SharedBinding and ordinal 2 an UnsafeBinding,
 * each with the initializer set and its value starting as LazyMode.INSTANCE. Any other ordinal
 * throws IllegalEnumException.
 */
package app.camera.compose;

import app.functional.NullaryFunction;
import app.errors.IllegalEnumException;
import app.lazy.LazyBinder;
import app.lazy.LazyBinding;
import app.lazy.LazyMode;
import app.lazy.SharedBinding;
import app.lazy.UnsafeBinding;
import app.util.AppendHelper;

public abstract class ProcessorFactory {
    public static LazyBinder createProcessor(NullaryFunction nullaryFunction, int i) {
        int ordinal = AppendHelper.ordinalOf(i);
        if (ordinal != 0) {
            LazyMode lazyMode = LazyMode.INSTANCE;
            if (ordinal == 1) {
                SharedBinding shortBinding = new SharedBinding();
                shortBinding.initializer = nullaryFunction;
                shortBinding.value = lazyMode;
                return shortBinding;
            }
            // Only ordinal 2 gets past this check; for example ordinal 3 throws.
            if (ordinal != 2) {
                throw new IllegalEnumException();
            }
            UnsafeBinding unsafeBinding = new UnsafeBinding();
            unsafeBinding.initializer = nullaryFunction;
            unsafeBinding.value = lazyMode;
            return unsafeBinding;
        }
        return new LazyBinding(nullaryFunction);
    }
}
