package L0;

import androidx.compose.runtime.Composer;

/** The composer's empty marker: what rememberedValue() gives where nothing is remembered yet. */
public final class l {
    public static final Object a = Composer.Companion.getEmpty();

    private l() {
    }
}
