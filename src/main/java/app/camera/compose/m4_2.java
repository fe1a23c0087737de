package app.camera.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** String resources under their shortened name, for code that passes the composer itself. */
public final class m4_2 {
    private m4_2() {
    }

    /** stringResource(id) in the composition of the composer given. */
    public static String c(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
