package app.dispatch;

import app.camera.compose.ContextElements;
import app.camera.compose.ImageResources;
import app.functional.BinaryFunction;
import coroutines.Context;
import coroutines.ContextElement;
import coroutines.ContextKey;
import ui.AlignmentCompanion;
import ui.ScaleElement;

/**
 * Scale context element whose density is always 1.
 */
public final class UnitDensity implements ScaleElement {
    public static final UnitDensity INSTANCE = new UnitDensity();

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // Passes only this element to the operation, since it is a single element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return AlignmentCompanion.scaleKey;
    }

    @Override
    public final Context minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public final Context plus(Context context) {
        return ImageResources.plusContext(this, context);
    }

    @Override
    public final float getDensity() {
        return 1.0f;
    }
}
