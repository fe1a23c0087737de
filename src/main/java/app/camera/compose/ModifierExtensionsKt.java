package app.camera.compose;

import java.util.Arrays;

import runtime.Composer;
import ui.Modifier;

public abstract class ModifierExtensionsKt {
    public static final Modifier withAlpha(Modifier modifier, final float f) {
        // An alpha of exactly 1 returns the modifier unchanged, so no graphics layer is added.
        return f == 1.0f ? modifier : androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, null, true, 126971);
    }

    public static final String getStringFormatted(int i, Object[] objArr, Composer composer) {
        // Formats against the resources for the current configuration; the arguments are copied
        // first.
        return PaymentErrorDialogKt.getResources2(composer).getString(i, Arrays.copyOf(objArr, objArr.length));
    }

    public static final String getString2(Composer composer, int i) {
        return PaymentErrorDialogKt.getResources2(composer).getString(i);
    }
}
