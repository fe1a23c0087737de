/*
 * Singleton coroutine context element registered under MotionDurationScale.Key. Because a context
 * holds at most one element per key, adding INSTANCE to a context replaces any other
 * MotionDurationScale already there. The remaining context operations use the standard
 * single-element defaults.
 */
package app.dispatch;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Motion duration scale context element whose scale factor is always 1, so animations run at
 * their own speed whatever the system animation scale is.
 */
public final class UnitDensity implements MotionDurationScale {
    public static final UnitDensity INSTANCE = new UnitDensity();

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // A single element folds by applying the operation once, with this as the element.
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return MotionDurationScale.Key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }
}
