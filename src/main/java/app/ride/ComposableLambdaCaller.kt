/*
 * Packages the arguments for a MapScreen call into an object that Compose can invoke with a
 * composer and a changed mask, so the same call can run again with identical inputs. The incoming
 * changed value is ignored. Instead, the stored flags, with the low bit set, go through
 * updateChangedFlags.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ride.ui.MapScreen
import app.functional.NullaryFunction
import app.functional.BinaryFunction
import app.map.BooleanSink
import permission.NavigationController
import maps.listener.MapController
import kotlin.jvm.functions.Function1

class ComposableLambdaCaller(
    private val hostLambda: NullaryFunction,
    private val changedBits: Int,
    private val dataSource: MapController,
    private val onClick: BooleanSink,
    private val scope: NavigationController,
    private val onDismiss: Function1<Any?, Any?>,
    private val viewModel: RideViewModel2,
    private val sheetState: androidx.navigation.NavHostController,
    private val navigator: androidx.navigation.NavBackStackEntry,
    private val onSelect: BinaryFunction,
    private val flags: Int
) : (Composer, Int) -> Unit {

    /**
     * Passes the captured values in constructor order, with the composer inserted just before the
     * flags.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        MapScreen(
            hostLambda,
            changedBits,
            dataSource,
            onClick,
            scope,
            onDismiss,
            viewModel,
            sheetState,
            navigator,
            onSelect,
            composer,
            updateChangedFlags(flags or 1),
        )
    }
}
