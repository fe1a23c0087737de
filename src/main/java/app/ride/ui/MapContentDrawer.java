/*
 * Renders the map's filter drawer by driving the Compose runtime's Composer directly. It remembers
 * a coroutine-scope holder in the composition and reads the Android Context from composition
 * locals. It then hands both, with every filter input, to a navigation drawer whose body is a
 * MapFilterTitleLambda. A launched effect keyed on the two filter flags and the item count runs
 * SingleVehicleCheckContinuation. The restart scope's update block is a MapScreenContent carrying
 * the same arguments, so the runtime can run this rendering again.
 */
package app.ride.ui;

import android.content.Context;
import async.LaunchScope;
import asyncimpl.LaunchScopeImpl;
import composelambda.ComposableLambdaFactory;
import composeutil.ComposeHelpers;
import drawer.DrawerState;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import localization.StringProvider;
import platform.CompositionLocals;
import app.ride.MapFilterTitleLambda;
import app.ride.MapScreenContent;
import app.ride.SingleVehicleCheckContinuation;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.RestartScope;
import runtime.ScopeHolder;
import kotlin.jvm.functions.Function1;

/**
 * The map screen's filter drawer (MapUtils.renderMapContent of the first commit, moved here verbatim so that
 * MapUtils' bounds helpers compile without the drawer's compose pieces).
 */
public abstract class MapContentDrawer {
    public static void renderMapContent(NullaryFunction primaryAction, DrawerState drawerState, StringProvider stringProvider, List items, boolean enabled, List extraItems, BinaryFunction binaryAction, NullaryFunction secondaryAction, Boolean firstFilter, Function1 onFirstChange, Boolean secondFilter, Function1 onSecondChange, Composer composer, int changed, int modifications) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(857369387);
        // Groups must be closed in reverse order of opening; the two end(false) calls below close
        // these two replaceable groups before the restart group ends.
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        // The Empty sentinel means nothing is stored yet, so the holder is created and stored
        // once. Later recompositions reuse it, keeping the same scope alive.
        Object holder = remembered == ComposerCompanion.Empty ? ComposeHelpers.storeScopeHolder(ComposeRuntime.compositionCoroutineScope(composerImpl), composerImpl) : remembered;
        composerImpl.end(false);
        LaunchScope coroutineScope = ((ScopeHolder) holder).scope;
        composerImpl.end(false);
        Context context = (Context) composerImpl.consume(CompositionLocals.LocalContext);
        Drawers.navigationDrawer(primaryAction, null, drawerState, ComposableLambdaFactory.composableLambda(composerImpl, 1820602115, new MapFilterTitleLambda(stringProvider, primaryAction, items, firstFilter, secondFilter, extraItems, enabled, secondaryAction, (LaunchScopeImpl) coroutineScope, drawerState, binaryAction, context, onFirstChange, onSecondChange)), composerImpl, changed & 0xe | 0xc00 | changed << 3 & 0x380);
        // The effect restarts only when a filter flag or the number of items changes; replacing
        // the items with a list of equal size does not restart it.
        ComposeRuntime.launchedEffect(firstFilter, secondFilter, items.size(), new SingleVehicleCheckContinuation(firstFilter, secondFilter, items, drawerState, primaryAction, null), composerImpl);
        RestartScope restartScope = composerImpl.endRestartGroup();
        // A restart scope is returned only when the runtime can recompose this group; only then is
        // the update block set.
        if (restartScope != null) {
            // The block captures every argument, including the change flags, so a re-run receives
            // the same inputs as this call.
            restartScope.updateBlock = new MapScreenContent(primaryAction, drawerState, stringProvider, items, enabled, extraItems, binaryAction, secondaryAction, firstFilter, onFirstChange, secondFilter, onSecondChange, changed, modifications);
        }
    }
}
