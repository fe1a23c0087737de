package runtime;

/** The restart scope under the name ScopeUpdateScope (see RecomposeScopeImpl). */
public class ScopeUpdateScope extends RecomposeScope {
}
