package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper; kind records which executor made it.
 */
public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    public LooperHandler(Looper looper, int kind, boolean async) {
        this(looper, kind);
    }
}
