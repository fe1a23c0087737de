/*
 * Shows the subscription notice as a text dialog and runs a block inside a database transaction
 * from a coroutine. SubscriptionContent gets its view model from the current ViewModelStoreOwner
 * using a Hilt factory and collects the view model's state with lifecycle awareness. It looks up
 * two labels from that state and passes them to the dialog. withTransaction reuses a transaction
 * dispatcher already present in the coroutine context. Otherwise it suspends until the database
 * executor has run the block.
 */
package app.ui2;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import concurrency.CoroutineBuilders;
import concurrency.PendingContinuation;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.Interceptor;
import executors.IndexedRunnable;
import executors.SerialExecutor;
import extensions.InterceptHelpers;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import app.viewmodel.factory.ViewModelFactory;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.lifecycle.ui.ButtonsKt;
import app.dispatch.ComposableRenderer;
import app.navigation.NavigationActions;
import room.BackingFieldClass;
import room.Database;
import room.TransactionBlock;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import runtime.State;
import strings.StringProvider;
import subscription.SubscriptionViewModel;
import state.saver.ViewModelStoreOwnerLocal;

public abstract class SubscriptionVehicleSheet {
    public static final void SubscriptionContent(SubscriptionViewModel subscriptionViewModel, NavigationActions navigationActions, List list, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(46982877);
        composerImpl.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current = ViewModelStoreOwnerLocal.current(composerImpl);
        // Without a ViewModelStoreOwner this throws IllegalStateException instead of composing.
        if (current != null) {
            ViewModelFactory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(current, composerImpl);
            composerImpl.startReplaceableGroup(1729797275);
            // Owners that have a default factory supply their own creation extras; all other
            // owners get the empty extras.
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
            ViewModel viewModel = ViewModelKt.viewModel(SubscriptionViewModel.class, current, null, hiltViewModelFactory, defaultViewModelCreationExtras, composerImpl);

            // These two end calls close the two replaceable groups opened above, innermost first.
            // They must stay paired with those start calls.
            composerImpl.end(false);
            composerImpl.end(false);
            SubscriptionViewModel subscriptionViewModel2 = (SubscriptionViewModel) viewModel;
            // The first slot is cleared because it belongs to the view model argument, and the
            // view model used here is resolved inside the method.
            int dirtyFlags = i & ~14;
            State state = LifecycleCollectors.collectStateWithLifecycle(subscriptionViewModel2.state.current(), composerImpl);

            // Both labels come from the same collected state value. The navigation slot (bits 4-6)
            // is copied into the dialog's first slot with (>> 3) & 14 and into its sixth slot with
            // (<< 12) & 458752, since navigationActions is passed in both positions. 512 sets a
            // fixed bit in the list's slot.
            LocationDialogs.showLocationTextDialog(navigationActions, ButtonsKt.buttonLabel((StringProvider) state.getValue(), "subscription.valid.for", composerImpl), list, null, ButtonsKt.buttonLabel((StringProvider) state.getValue(), "close.button", composerImpl), navigationActions, false, false, composerImpl, ((dirtyFlags >> 3) & 14) | 512 | ((dirtyFlags << 12) & 458752), 200);

            RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
            if (endRestartGroup != null) {
                // The restart block captures the resolved view model, not the
                // subscriptionViewModel argument.
                endRestartGroup.block = new ComposableRenderer(subscriptionViewModel2, navigationActions, list, i, 7);
                return;
            }
            return;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
    }

    public static final Object withTransaction(Database database, Function1 function1, Continuation continuation) {
        TransactionBlock transactionBlock = new TransactionBlock(database, function1, null);
        // A transaction element in the coroutine context supplies its own dispatcher, and
        // withContext runs the block on it directly.
        BackingFieldClass backingFieldClass = (BackingFieldClass) continuation.getContext().get(BackingFieldClass.KEY);
        Interceptor interceptor = backingFieldClass != null ? backingFieldClass.transactionDispatcher : null;
        if (interceptor != null) {
            return CoroutineBuilders.withContext(interceptor, transactionBlock, continuation);
        }
        CoroutineContext context = continuation.getContext();
        // Otherwise a cancellable continuation wraps the intercepted caller. The database executor
        // then gets a runnable that carries the context, the continuation, the database and the
        // block, and that runnable resumes the caller.
        PendingContinuation pendingContinuation = new PendingContinuation(1, InterceptHelpers.intercepted(continuation));
        pendingContinuation.initCancellability();
        try {
            SerialExecutor executor = database.executor;
            executor.execute(new IndexedRunnable(6, context, pendingContinuation, database, transactionBlock, false));
        } catch (RejectedExecutionException e) {
            pendingContinuation.cancel(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        return pendingContinuation.getResult();
    }
}
