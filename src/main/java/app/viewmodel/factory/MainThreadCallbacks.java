/*
 * Holds a set of pending entries, and runPending first requires that the caller is on the main
 * thread.
 */
package app.viewmodel.factory;

import android.os.Looper;

import app.ride.ui.ResolverDispatch;

import app.payments2.CacheDirValidator;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadCallbacks {
    public final HashSet pending = new HashSet();

    public final void runPending() {
        // The main looper's thread is cached in ResolverDispatch.worker on first use and compared
        // against on every call.
        if (ResolverDispatch.worker == null) {
            ResolverDispatch.worker = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ResolverDispatch.worker) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // With an empty set, the method returns right after the thread check.
        Iterator it = this.pending.iterator();
        if (it.hasNext()) {
            CacheDirValidator.check(it.next());
            throw null;
        }
    }
}
