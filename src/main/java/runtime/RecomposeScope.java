package runtime;

/** The restart scope under the name RecomposeScope (see RecomposeScopeImpl). */
public class RecomposeScope extends RestartScope {
}
