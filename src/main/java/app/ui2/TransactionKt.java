/*
 * Runs a callable inside a database transaction from a coroutine and builds the navigation command
 * for the end-ride screen. runInTransaction calls the callable directly when the writable database
 * is already in a transaction. Otherwise it switches to the dispatcher of a transaction element in
 * the context, or to a per-database executor dispatcher. endRideRoute turns EndRideArgs into JSON
 * with Moshi, escapes '%' and then '+', URL-encodes the result, and puts it into the endRideRoute
 * template.
 */
package app.ui2;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import concurrency.CoroutineBuilders;
import concurrency.Dispatcher;
import concurrency.ExecutorDispatcher;
import coroutines.internal.ContinuationImpl;
import coroutines.Interceptor;
import json.ArgumentCollector;
import com.squareup.moshi.Moshi;
import navoptions.IdVerificationRouteBuilderImpl;
import tormevan.app.ui.screens.endride.EndRideArgs;
import room.BackingFieldClass;
import room.CallableBlock;
import room.Database;
import app.navigation3.NavigateToCommand;
import sqlite.SqlDatabase;
import app.parse.StringsKt;

public abstract class TransactionKt {
    public static final Object runInTransaction(Database database, Callable callable, ContinuationImpl continuationImpl) {
        try {
            SqlDatabase sqliteDatabase = database.sqliteDatabase;
            // The null and open checks come first, so getWritableDatabase is reached only when the
            // database handle exists and is open. Inside an active transaction the callable runs
            // on the current thread without switching dispatchers.
            if (sqliteDatabase != null && sqliteDatabase.isOpen() && database.getOpenHelper().getWritableDatabase().inTransaction()) {
                return callable.call();
            }
            BackingFieldClass backingFieldClass = (BackingFieldClass) continuationImpl.getContext().get(BackingFieldClass.KEY);
            Interceptor interceptor;
            // A dispatcher from a transaction element in the context takes priority; the cached
            // executor dispatcher is only the fallback.
            if (backingFieldClass == null || (interceptor = backingFieldClass.transactionDispatcher) == null) {
                // one dispatcher per database, cached in its backing field map
                Map backingFieldMap = database.backingFieldMap;
                Object dispatcher = backingFieldMap.get("TransactionDispatcher");
                if (dispatcher == null) {
                    dispatcher = new ExecutorDispatcher(database.executor);
                    backingFieldMap.put("TransactionDispatcher", dispatcher);
                }
                interceptor = (Dispatcher) dispatcher;
            }
            // The callable is wrapped in a CallableBlock and run under the chosen dispatcher
            // through withContext.
            return CoroutineBuilders.withContext(interceptor, new CallableBlock(callable, null), continuationImpl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public static final NavigateToCommand endRideRoute(EndRideArgs endRideArgs) {
        try {
            ArgumentCollector argumentCollector = new ArgumentCollector(0);
            String replace = StringsKt.replace(StringsKt.replace(new Moshi(argumentCollector).adapter(EndRideArgs.class).toJson(endRideArgs), "%", "%25"), "+", "%2B");

            String encode = URLEncoder.encode(replace, "utf-8");

            // The encoded JSON replaces the placeholder, giving "endRideRoute/" followed by the
            // encoded text.
            String replace2 = StringsKt.replace("endRideRoute/{argumentPlaceholder}", "{argumentPlaceholder}", encode);
            IdVerificationRouteBuilderImpl idVerificationRouteBuilderImpl = new IdVerificationRouteBuilderImpl();
            idVerificationRouteBuilderImpl.singleTop = true;
            idVerificationRouteBuilderImpl.restoreState = false;
            idVerificationRouteBuilderImpl.popUpTo(-1, false, false);
            return new NavigateToCommand(replace2, idVerificationRouteBuilderImpl.build(), null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
