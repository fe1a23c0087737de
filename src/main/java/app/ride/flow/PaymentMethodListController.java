/*
 * Keeps an ordered list of d3.V_2 entries, each with an offset d equal to the summed sizes (p())
 * of the entries before it, plus a map from entry.b to entry. insertItems and removeRange edit the
 * list and shift offsets. While attached, attach registers listeners on each entry's source, and
 * tryRelease undoes them once the entry is removed and its requests, cleared through onRemoved,
 * are gone. The second constructor fills the same fields with view-model callbacks, a flow and a
 * coroutine scope, which handleEvent, finishOnce and ProcessCollector then use.
 */
package app.ride.flow;

import A0.Q0_2;
import A0.g1_2;

import Bd.c_2;
import Bd.e_2;
import Bd.f_2;
import Bd.g_2;
import Bd.v_2;
import Bd.w_2;
import Bd.x_2;

import android.os.Handler;
import android.os.Looper;

import app.ui2.f0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import wg.N0_2;

public final class PaymentMethodListController {
    /**
     * When true, inserted entries are attached and removed ones go through tryRelease.
     */
    public boolean attached;
    public final Object coroutineScope;
    public final Object finishedFlag;
    /**
     * Only the view-model constructor assigns it, and attach passes it to the source's j call.
     */
    public Object flow;
    public final Object itemsById;
    public final Object items;
    public final Object onResult;
    public final Object onFinished;
    public final Object onFailure;
    public final Object pendingRequests;
    public final Object scope;
    public Object state;

    /**
     * List mode starts detached and empty, with flow left null.
     */
    public PaymentMethodListController(d3.H_2 onResult, e3.e_2 coroutineScope, Z2.v_2 finishedFlag, e3.l scope) {
        this.scope = scope;
        this.onResult = onResult;
        this.state = new k3.W_2();
        this.pendingRequests = new IdentityHashMap();
        this.itemsById = new HashMap();
        this.items = new ArrayList();
        this.coroutineScope = coroutineScope;
        this.finishedFlag = finishedFlag;
        this.onFailure = new HashMap();
        this.onFinished = new HashSet();
    }

    /**
     * Inserts one entry at a time, so each offset comes from the entry before it. Example: with
     * sizes 3 and 2 at offsets 0 and 3, inserting a size-4 entry at index 1 gives it 0 + 3 = 3 and
     * moves the old second entry to 7. An empty list keeps state and just returns buildResult.
     */
    public W2.Z_2 insertItems(int index, List newItems, k3.W_2 newState) {
        if (!newItems.isEmpty()) {
            this.state = newState;
            for (int position = index; position < newItems.size() + index; position++) {
                d3.V_2 entry = (d3.V_2) newItems.get(position - index);
                ArrayList entries = (ArrayList) this.items;
                if (position > 0) {
                    d3.V_2 previous = (d3.V_2) entries.get(position - 1);
                    k3.o_2 stateItem = previous.a.o;
                    int offset = previous.d;
                    entry.d = stateItem.b.p() + offset;
                    // Clearing e matters because tryRelease frees only entries with e set.
                    entry.e = false;
                    entry.c.clear();
                } else {
                    entry.d = 0;
                    entry.e = false;
                    entry.c.clear();
                }
                int delta = entry.a.o.b.p();
                // Shift the offsets of every entry that follows the insertion point.
                for (int next = position; next < entries.size(); next++) {
                    ((d3.V_2) entries.get(next)).d += delta;
                }
                // The entry is added after the shift loop, so its own offset is not shifted.
                entries.add(position, entry);
                ((HashMap) this.itemsById).put(entry.b, entry);
                // With no pending requests, the entry is queued for removeEmpty; otherwise its new
                // registration's a.b(b) runs at once.
                if (this.attached) {
                    attach(entry);
                    if (((IdentityHashMap) this.pendingRequests).isEmpty()) {
                        ((HashSet) this.onFinished).add(entry);
                    } else {
                        d3.U_2 released = (d3.U_2) ((HashMap) this.onFailure).get(entry);
                        if (released != null) {
                            released.a.b(released.b);
                        }
                    }
                }
            }
        }
        return buildResult();
    }

    /**
     * Recomputes every offset from zero as a running sum, so sizes 3, 2 and 4 give 0, 3 and 5. An
     * empty list returns the shared W2.Z_2.a.
     */
    public W2.Z_2 buildResult() {
        ArrayList items = (ArrayList) this.items;
        if (items.isEmpty()) {
            return W2.Z_2.a;
        }

        int offset = 0;
        for (int i = 0; i < items.size(); i++) {
            d3.V_2 entry = (d3.V_2) items.get(i);
            entry.d = offset;
            k3.o_2 stateItem = entry.a.o;
            offset += stateItem.b.p();
        }
        return new d3.a0_2(items, (k3.W_2) this.state);
    }

    /**
     * Drops queued entries whose c is empty, calling a.b(b) on any registration first. Removal
     * goes through the iterator so the loop stays valid.
     */
    public void removeEmpty() {
        HashSet<d3.V_2> set = (HashSet) this.onFinished;
        Iterator<d3.V_2> it = set.iterator();
        while (it.hasNext()) {
            d3.V_2 next = it.next();
            if (next.c.isEmpty()) {
                d3.U_2 registration = (d3.U_2) ((HashMap) this.onFailure).get(next);
                if (registration != null) {
                    registration.a.b(registration.b);
                }
                it.remove();
            }
        }
    }

    /**
     * Event types that match none of the branches are ignored, and only x_2 also finishes.
     */
    public void handleEvent(f0_2 event) {
        if (event instanceof x_2) {
            ((Function1) this.itemsById).invoke(((x_2) event).a);
            finishOnce();
            return;
        }
        if (event instanceof v_2) {
            ((Function1) this.onResult).invoke(((v_2) event).a);
            return;
        }
        if (event instanceof w_2) {
            ((Function1) this.onFailure).invoke(((w_2) event).a);
        }
    }

    /**
     * Needs both e and an empty c. attach must already have stored the registration, since
     * removed.a is read without a null check.
     */
    public void tryRelease(d3.V_2 entry) {
        if (entry.e && entry.c.isEmpty()) {
            d3.U_2 removed = (d3.U_2) ((HashMap) this.onFailure).remove(entry);
            k3.a_2 source = removed.a;
            source.n(removed.b);
            E4.e_2 listener = removed.c;
            source.q(listener);
            source.p(listener);
            ((HashSet) this.onFinished).remove(entry);
        }
    }

    /**
     * The stored d3.U_2 is what lets tryRelease undo this work. The listener is added to two
     * lists, each paired with a Handler on this thread's looper, or the main looper if the thread
     * has none, before j starts the source.
     */
    public void attach(d3.V_2 entry) {
        k3.a_2 source = entry.a;
        d3.P_2 caller = new d3.P_2(this);
        E4.e_2 listener = new E4.e_2(this, entry, false, 20);
        ((HashMap) this.onFailure).put(entry, new d3.U_2(source, caller, listener));
        int ignored = Z2.z_2.a;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looper, null);
        C0.g_2 listeners = source.c;
        k3.C_2 firstRegistration = new k3.C_2();
        firstRegistration.a = handler;
        firstRegistration.b = listener;
        ((CopyOnWriteArrayList) listeners.d).add(firstRegistration);
        Looper looper2 = Looper.myLooper();
        if (looper2 == null) {
            looper2 = Looper.getMainLooper();
        }
        Handler handler2 = new Handler(looper2, null);
        g3.k_2 otherListeners = source.d;
        g3.j_2 secondRegistration = new g3.j_2();
        secondRegistration.a = handler2;
        secondRegistration.b = listener;
        otherListeners.c.add(secondRegistration);
        source.j(caller, (b3.B_2) this.flow, (e3.l) this.scope);
    }

    /**
     * The invalidation must be pending, or reading entry.a throws. removeEmpty runs only while
     * other requests remain.
     */
    public void onRemoved(k3.x_2 invalidation) {
        IdentityHashMap identityHashMap = (IdentityHashMap) this.pendingRequests;
        d3.V_2 entry = (d3.V_2) identityHashMap.remove(invalidation);
        entry.a.m(invalidation);
        entry.c.remove(((k3.r_2) invalidation).a);
        if (!identityHashMap.isEmpty()) {
            removeEmpty();
        }
        tryRelease(entry);
    }

    /**
     * Works from the end so that lower indices stay put. Example: with sizes 3, 2 and 4 at offsets
     * 0, 3 and 5, removing [1, 2) leaves offsets 0 and 3.
     */
    public void removeRange(int index, int toIndex) {
        for (int position = toIndex - 1; position >= index; position--) {
            ArrayList entries = (ArrayList) this.items;
            d3.V_2 removed = (d3.V_2) entries.remove(position);
            ((HashMap) this.itemsById).remove(removed.b);
            int delta = -removed.a.o.b.p();
            for (int next = position; next < entries.size(); next++) {
                ((d3.V_2) entries.get(next)).d += delta;
            }
            removed.e = true;
            if (this.attached) {
                tryRelease(removed);
            }
        }
    }

    /**
     * getAndSet lets onFinished run at most once.
     */
    public void finishOnce() {
        if (!((AtomicBoolean) this.finishedFlag).getAndSet(true)) {
            ((ig.a_2) this.onFinished).invoke();
        }
    }

    /**
     * In view-model mode, Y must be non-null or IllegalArgumentException is thrown. state is built
     * before flow, which reads it, and both coroutines start last.
     */
    public PaymentMethodListController(Cd.B_2 viewModel) {
        le.b_2 fetchSavedPaymentOptions = viewModel.c0;
        Object value = viewModel.Y.getValue();
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Pc.k_2 linkEmailCollectionConfig = (Pc.k_2) value;
        boolean isUseGooglePayEnabled = viewModel.I.m;
        Q0_2 providePaymentMethodName = new Q0_2(1, viewModel, Cd.B_2.class, "providePaymentMethodName", "providePaymentMethodName$paymentsheet_release(Ljava/lang/String;)Ljava/lang/String;", 0, 2);
        c_2 onMandateTextClicked = new c_2(viewModel, 1);
        c_2 onUpdatePaymentMethod = new c_2(viewModel, 2);
        c_2 onRemoveRequest = new c_2(viewModel, 3);
        Ah.d_2 onBackPressed = new Ah.d_2(0, viewModel, Cd.B_2.class, "handleBackPressed", "handleBackPressed()V", 0, 10);
        Zf.k_2 context = tg.L_2.a;
        this.scope = linkEmailCollectionConfig;
        this.items = viewModel.j0;
        this.attached = isUseGooglePayEnabled;
        this.pendingRequests = providePaymentMethodName;
        this.itemsById = onMandateTextClicked;
        this.onResult = onUpdatePaymentMethod;
        this.onFailure = onRemoveRequest;
        this.onFinished = onBackPressed;
        this.coroutineScope = tg.C_2.b(context.plus(tg.C_2.e()));
        this.finishedFlag = new AtomicBoolean(false);
        this.state = app.ride.ui.I_2.h(fetchSavedPaymentOptions, new g_2(this, 0));
        g1_2 combiner = new g1_2(2, this);
        this.flow = app.ride.ui.I_2.b((le.b_2) this.state, viewModel.g0, (N0_2) this.items, combiner);
        tg.C_2.z((tg.B_2) this.coroutineScope, null, 0, new e_2(this, null), 3);
        tg.C_2.z((tg.B_2) this.coroutineScope, null, 0, new f_2(this, null), 3);
    }
}
