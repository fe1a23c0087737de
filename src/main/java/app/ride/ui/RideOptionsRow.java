/*
 * Composes an options sheet with a terms entry and a policy entry, each opening its page through
 * navigation, and builds resolvable strings and resolves their arguments against a Context. The
 * screen takes its RideProgressState from the caller or from the view model store, reads its
 * labels from the state's string flow, remembers the two sheet items for each string provider, and
 * registers itself for restart with the state it used. resolveArgs replaces each ResolvableString
 * argument with its resolved value.
 */
package app.ride.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.functional.StringProvider;
import app.lifecycle.ui.ButtonsKt;
import app.map.NavGraphRegistrar;
import app.text.resolvable.IdentifierResolvableString;
import app.text.resolvable.ResolvableString;
import app.text.resolvable.StaticResolvableString;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import sheets.SheetItem;
import webview.OpenWebView;
import webview.RideProgressState;
import webview.WebViewLauncher;

public abstract class RideOptionsRow {
    public static final void LegalDocumentsScreen(NavGraphRegistrar navigationActions, RideProgressState progressState, Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1963403006);
        RideProgressState progressState2;
        // When the inputs are unchanged and the composer may skip, no UI is emitted and the given
        // state is kept for the restart lambda.
        if ((((($changed & 14) == 0 ? ($composer2.changedInstance(navigationActions) ? 4 : 2) | $changed : $changed) | 16) & 91) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            progressState2 = progressState;
        } else {
            $composer2.startDefaults();
            // On a restart, with the lowest bit of $changed set and defaults still valid, the
            // defaults step is skipped and the passed state is used.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                progressState2 = progressState;
            } else if (progressState != null) {
                // A state passed in is used; null stands for the default, the graph's.
                progressState2 = progressState;
            } else {
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, 0);
                // Without a ViewModelStoreOwner in the composition no view model can be made, so
                // this throws IllegalStateException.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory factory = HiltViewModels.hiltViewModelFactory(current, $composer2);
                $composer2.startReplaceableGroup(1729797275);
                // Extras come from the owner's default factory when it has one; otherwise they are
                // empty.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // The view model is looked up in the owner's store with the Hilt factory, so the
                // same owner gives back the same RideProgressState on each recomposition.
                ViewModel viewModel = ViewModelKt.viewModel(RideProgressState.class, current, null, factory, defaultViewModelCreationExtras, $composer2, 0, 0);
                $composer2.endReplaceableGroup();
                $composer2.endReplaceableGroup();
                progressState2 = (RideProgressState) viewModel;
            }
            $composer2.endDefaults();
            Object empty = Composer.Companion.getEmpty();
            // The view model's scope outlives recomposition, so the launchers keep one scope.
            CoroutineScope uiCoroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(progressState2);

            // Both labels and the remembered items below read this state's current provider.
            final State<StringProvider> state = LifecycleCollectors.collectStateWithLifecycle(progressState2.useCase.stringsFlow(), $composer2);
            String string = ButtonsKt.localized((StringProvider) state.getValue(), "profile.option.legal.documents", $composer2);
            String string2 = ButtonsKt.localized((StringProvider) state.getValue(), "close.button", $composer2);
            StringProvider value = (StringProvider) state.getValue();
            $composer2.startReplaceableGroup(-1429062154);
            // The provider seen last time is the key for the remembered items.
            boolean changed = $composer2.changed(value);
            Object modalItems = $composer2.rememberedValue();
            // The items are rebuilt whenever the string provider changes.
            if (changed || modalItems == empty) {
                String termsTitle = ((StringProvider) state.getValue()).get("terms.webview.title");
                String policyTitle = ((StringProvider) state.getValue()).get("policy.title");
                Function1<OpenWebView, Unit> openWebView = page -> {
                    // Choosing a page passes its OpenWebView to navigationActions.
                    navigationActions.invoke(page);
                    return Unit.INSTANCE;
                };
                // Item ids "1" and "2" and the trailing false and true keep the two launchers
                // apart. Each launcher gets the same title as its item.
                modalItems = Arrays.asList(new SheetItem[]{
                        new SheetItem("1", termsTitle, new WebViewLauncher(uiCoroutineScope, progressState2, openWebView, termsTitle, false)),
                        new SheetItem("2", policyTitle, new WebViewLauncher(uiCoroutineScope, progressState2, openWebView, policyTitle, true))});
                // Stored so that later recompositions with the same provider reuse the same two
                // items.
                $composer2.updateRememberedValue(modalItems);
            }
            List<SheetItem> list = (List<SheetItem>) modalItems;
            $composer2.endReplaceableGroup();
            // shownState exists because lambdas need an effectively final variable, and
            // progressState2 is assigned in several branches.
            RideProgressState shownState = progressState2;
            // Both the dismiss request and the close button call onDismissRequest on the state the
            // sheet was built with.
            BottomSheet.OptionsSheet(() -> { shownState.onDismissRequest(); return Unit.INSTANCE; }, string, list, null,
                    string2, () -> { shownState.onDismissRequest(); return Unit.INSTANCE; }, false,
                    false, $composer2, 512, 200);
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // restartState holds the state actually used, so a restart reuses the obtained view
            // model instead of passing null again.
            RideProgressState restartState = progressState2;
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                // OR-ing 1 into $changed sends the restart into the reuse branch above while the
                // defaults are still valid.
                LegalDocumentsScreen(navigationActions, restartState, nextComposer, $changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    public static final StaticResolvableString textOf(String s, Object... args) {
        // args are wrapped with Arrays.asList, so the list is backed by the array and fixed in
        // size.
        return new StaticResolvableString(s, Arrays.asList(args));
    }

    public static IdentifierResolvableString resourceTextOf(int id, Object[] args) {
        List<Object> empty = Collections.emptyList();
        // The third list is always empty here.
        return new IdentifierResolvableString(id, Arrays.asList(args), empty);
    }

    public static final Object[] resolveArgs(Context context, List list) {
        // The result keeps the order and length of list: for ["a", r], with r a ResolvableString,
        // it gives ["a", r.resolve(context)].
        ArrayList resolved = new ArrayList<>(list.size());
        for (Object o : list) {
            if (o instanceof ResolvableString) {
                o = ((ResolvableString) o).resolve(context);
            }
            resolved.add(o);
        }
        return resolved.toArray(new Object[0]);
    }
}
