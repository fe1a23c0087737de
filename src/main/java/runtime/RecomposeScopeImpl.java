package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart scope handed back when a restart group ends. The rebuilt code sets the block that
 * composes the group again under one of several field names; the real scope runs whichever is set.
 */
public class RecomposeScopeImpl implements ScopeUpdateScope {
    public Function2 d;
    public Function2 block;
    public Function2 updateBlock;
    public Function2 updateScope;

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) {
        this.d = null;
        this.updateBlock = null;
        this.updateScope = null;
        this.block = block;
    }

    /** The block set last under any of its names, or null. */
    public final Function2 current() {
        if (d != null) {
            return d;
        }
        if (block != null) {
            return block;
        }
        return updateBlock != null ? updateBlock : updateScope;
    }

    /** Links the real scope to this one, so that recomposing runs the block set here. */
    protected final void link(ScopeUpdateScope real) {
        real.updateScope((composer, changed) -> {
            Function2 f = current();
            if (f != null) {
                f.invoke(composer, changed);
            }
            return Unit.INSTANCE;
        });
    }
}
