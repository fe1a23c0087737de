package L0;

/** The restart scope under the name L0.RecomposeScopeImpl (see runtime.RecomposeScopeImpl). */
public class RecomposeScopeImpl extends runtime.ScopeUpdateScope {
}
