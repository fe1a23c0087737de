package s0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Foundation layout composables under the shortened names the rebuilt code calls. */
public final class g_2 {
    private g_2() {
    }

    /** A Spacer of [modifier]. */
    public static void b(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
