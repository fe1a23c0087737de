/*
 * Compose text for a results screen, plus a route-prefix test for back-stack entries.
 */
package app.camera.compose;

import app.insufficientfunds.ComposableContentLambda;
import app.parse.StringsKt;
import app.ui2.TextKt;
import backstack.NavBackStackEntry;
import modifier.ModifierCompanion;
import results.ResultsSemanticsKeys;
import results.ResultsUiState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import semantics.SemanticsModifier;

public abstract class ResultsView {
    /**
     * Shows the title string resolved from uiState.titleRes inside a padded modifier marked with
     * the results semantics block. With no skip check, the text is rebuilt on every recomposition,
     * and the restart scope re-runs the function with the same uiState.
     */
    public static final void ResultsContent(final ResultsUiState uiState, Composer composer, final int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(466172544);
        TextKt.Text(ModifierExtensionsKt.getString2($composer, uiState.titleRes),
                SemanticsModifier.semantics(androidx.compose.foundation.layout.a_2.m(ModifierCompanion.INSTANCE, 0.0f, 8, 1), true, ResultsSemanticsKeys.SEMANTICS_BLOCK),
                $composer, 0, 0);
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableContentLambda(uiState, $changed, 8);
        }
    }

    /**
     * A null route gives false without calling startsWith. Otherwise the result is whatever
     * StringsKt.startsWith returns for route and routeQuery with false as its flag.
     */
    public static final boolean matchesQuery(NavBackStackEntry $this$matchesQuery, String routeQuery) {
        String route = $this$matchesQuery.route;
        return route != null && StringsKt.startsWith(route, routeQuery, false);
    }
}
