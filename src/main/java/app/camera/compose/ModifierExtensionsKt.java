/*
 * Compose helpers that leave a modifier untouched at full opacity and read string resources from
 * the composition's current context.
 */
package app.camera.compose;

import java.util.Arrays;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.context.LocalContextKey;
import runtime.ComposerImpl;

public abstract class ModifierExtensionsKt {
    public static final Modifier withAlpha(Modifier modifier, final float f) {
        // Only exactly 1.0f returns the incoming modifier itself. Any other value, such as 0.5f or
        // 0.99f, wraps it with an alpha modifier.
        return f == 1.0f ? modifier : androidx.compose.ui.draw.AlphaKt.alpha(modifier, f);
    }

    public static final String getStringFormatted(int i, Object[] objArr, Composer composer) {
        // The format arguments are copied into a fresh array before being passed as varargs. A
        // null objArr throws NullPointerException at objArr.length.
        return resources(composer).getString(i, Arrays.copyOf(objArr, objArr.length));
    }

    public static final String getString2(Composer composer, int i) {
        return resources(composer).getString(i);
    }

    /** The resources of the current configuration (read, so that a change of it recomposes). */
    private static android.content.res.Resources resources(Composer composer) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.consume(LocalContextKey.LocalConfiguration);
        return ((android.content.Context) composerImpl.consume(LocalContextKey.LocalContext)).getResources();
    }
}
