package runtime;

/** The restart scope under the name RestartScope (see RecomposeScopeImpl). */
public class RestartScope extends RecomposeScopeImpl {
}
