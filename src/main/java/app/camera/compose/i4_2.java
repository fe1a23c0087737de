package app.camera.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** The drawable painter under its shortened name, for code that passes the composer itself. */
public final class i4_2 {
    private i4_2() {
    }

    /** painterResource(id) in the composition of the composer given. */
    public static Painter a(Composer composer, int id) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
