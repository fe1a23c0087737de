package L0;

import androidx.compose.runtime.ScopeUpdateScope;

/**
 * The restart scope that ending a restart group gives back (every name of it is a supertype, so
 * the one value serves them all).
 */
public final class n0_2 extends RecomposeScopeImpl {
    /** The scope for the real one, or null when the group has nothing to restart. */
    public static n0_2 attach(ScopeUpdateScope real) {
        if (real == null) {
            return null;
        }
        n0_2 scope = new n0_2();
        scope.link(real);
        return scope;
    }
}
