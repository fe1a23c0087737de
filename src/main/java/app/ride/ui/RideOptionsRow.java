package app.ride.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.maps.ui.NavigationActionDispatcher;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import collections.ArrayViews;
import collections.CollectionSizes;
import collections.EmptyList;
import collections.Lists;
import coroutines.CoroutineScope;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import helpers.ComposeHelpers;
import lambdas.RecomposeLambda;
import webview.RideProgressState;
import webview.WebViewLauncher;
import app.lifecycle.ui.ButtonsKt;
import app.map.NavGraphRegistrar;
import owners.LocalStoreOwner;
import providers.ViewModelFactory;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Effects;
import runtime.RecomposeScope;
import runtime.ScopeHolder;
import runtime.State;
import scopes.ContextScope;
import sheets.SheetItem;
import strings.StringProvider;
import text.ContextText;
import text.FormattedText;
import text.ResourceText;

/**
 * Compose entry point for the legal-documents sheet, plus helpers that build formatted or resource
 * text and resolve its arguments.
 */
public abstract class RideOptionsRow {
    /**
     * Shows an options sheet with two legal-document entries. If the caller does not supply
     * progressState, it is taken from the ViewModel store of the current owner.
     */
    public static final void LegalDocumentsScreen(NavGraphRegistrar navigationActions, RideProgressState progressState, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1963403006);
        RideProgressState progressState2;
        // Skips only when the composer allows skipping and the change bits for navigationActions
        // report no change. The passed progressState is then reused as is.
        if ((((($changed & 14) == 0 ? ($composer2.changedInstance(navigationActions) ? 4 : 2) | $changed : $changed) | 16) & 91) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            progressState2 = progressState;
        } else {
            $composer2.startDefaults();
            // Bit 1 together with valid defaults means the defaults were already resolved in an
            // earlier pass, so the passed progressState is kept.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                progressState2 = progressState;
            } else {
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalStoreOwner.current($composer2);
                if (current == null) {
                    // Fails at once, because the ViewModel cannot be resolved without a store
                    // owner.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory factory = HiltViewModels.factory(current, $composer2);
                $composer2.startReplaceableGroup(1729797275);
                // Owners without a default factory get empty creation extras.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ViewModelResolver.resolve(RideProgressState.class, current, null, factory, defaultViewModelCreationExtras, $composer2);
                // These two ends close the two groups started above, innermost first. Dropping
                // either one leaves the group stack unbalanced.
                $composer2.end(false);
                $composer2.end(false);
                progressState2 = (RideProgressState) viewModel;
            }
            $composer2.endDefaults();
            $composer2.startReplaceableGroup(773894976);
            $composer2.startReplaceableGroup(-492369756);
            Object it = $composer2.rememberedValue();
            ComposerEmpty empty = ComposerCompanion.EMPTY;
            // Created only on first composition and reused afterwards, so the same coroutine scope
            // survives recomposition.
            Object holder = it == empty ? ComposeHelpers.rememberScopeHolder(Effects.coroutineContextOf($composer2), $composer2) : it;
            $composer2.end(false);
            CoroutineScope uiCoroutineScope = ((ScopeHolder) holder).scope;
            $composer2.end(false);

            // The title, the close label and the item titles all come from this state, so new
            // translations recompose the sheet.
            final State state = LifecycleCollectors.collectAsState(progressState2.translations.asFlow(), $composer2);
            String string = ButtonsKt.localized((StringProvider) state.getValue(), "profile.option.legal.documents", $composer2);
            String string2 = ButtonsKt.localized((StringProvider) state.getValue(), "close.button", $composer2);
            StringProvider value = (StringProvider) state.getValue();
            $composer2.startReplaceableGroup(-1429062154);
            boolean changed = $composer2.changed(value);
            Object modalItems = $composer2.rememberedValue();
            // The items are rebuilt whenever the string provider changes.
            if (changed || modalItems == empty) {
                String termsTitle = ((StringProvider) state.getValue()).get("terms.webview.title");
                String policyTitle = ((StringProvider) state.getValue()).get("policy.title");
                ContextScope contextScope = (ContextScope) uiCoroutineScope;
                // Item ids "1" and "2" and the trailing 0 and 1 keep the two launchers apart. Each
                // launcher gets the same title as its item.
                modalItems = Lists.of(new SheetItem[]{
                        new SheetItem("1", termsTitle, new WebViewLauncher(contextScope, progressState2, navigationActions, termsTitle, 0)),
                        new SheetItem("2", policyTitle, new WebViewLauncher(contextScope, progressState2, navigationActions, policyTitle, 1))});
                $composer2.updateRememberedValue(modalItems);
            }
            List list = (List) modalItems;
            $composer2.end(false);
            // The dismiss handler and the close button both call onDismissRequest on the same
            // state object.
            BottomSheet.OptionsSheet(new NavigationActionDispatcher(0, progressState2, RideProgressState.class, "onDismissRequest", "onDismissRequest()V", 0, 20), string, list, null,
                    string2, new NavigationActionDispatcher(0, progressState2, RideProgressState.class, "onDismissRequest", "onDismissRequest()V", 0, 21), false,
                    false, $composer2, 512, 200);
        }
        RecomposeScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the same navigationActions, the
            // resolved progressState and the original change bits.
            endRestartGroup.block = new RecomposeLambda(navigationActions, progressState2, $changed, 12);
        }
    }

    /**
     * Pairs the format string with its arguments as a list.
     */
    public static final FormattedText textOf(String s, Object... args) {
        return new FormattedText(s, ArrayViews.asList(args));
    }

    /**
     * Resource text with its arguments and an empty trailing list.
     */
    public static ResourceText resourceTextOf(int id, Object[] args) {
        EmptyList empty = EmptyList.INSTANCE;
        return new ResourceText(id, ArrayViews.asList(args), empty);
    }

    /**
     * Returns the arguments in their original order. Each ContextText is replaced by its value
     * resolved against the context, and other entries pass through unchanged. An empty list gives
     * an empty array.
     */
    public static final Object[] resolveArgs(Context context, List list) {
        ArrayList resolved = new ArrayList<>(CollectionSizes.orDefault(list, 10));
        for (Object o : list) {
            if (o instanceof ContextText) {
                o = ((ContextText) o).resolve(context);
            }
            resolved.add(o);
        }
        return resolved.toArray(new Object[0]);
    }
}
