/*
 * Reference-counted entry in a PinnedItemList that sits in owner.items while its count is above
 * zero. The first acquire also acquires the slot in child and remembers it in parent. The last
 * release releases that remembered slot, so the chain is held and let go together.
 */
package lazylist;

import L0.P_2;
import L0.b0_2;
import L0.e0_2;
import L0.r_2;

public final class RefCountedSlot {
    public final Object key;
    public final PinnedItemList owner;
    public final b0_2 index;
    public final b0_2 refCount;
    public final e0_2 parent;
    public final e0_2 child;

    public RefCountedSlot(Object key, PinnedItemList owner) {
        this.key = key;
        this.owner = owner;

        this.index = r_2.P(-1);
        this.refCount = r_2.P(0);

        P_2 composable = P_2.e;
        this.parent = r_2.R(null, composable);
        this.child = r_2.R(null, composable);
    }

    public int getRefCount() {
        return this.refCount.h();
    }

    public final RefCountedSlot acquire() {
        b0_2 refCount = this.refCount;
        // Acquiring twice gives a count of 2, but the slot is added to items and the child
        // acquired only once.
        if (refCount.h() == 0) {
            owner.items.add(this);
            RefCountedSlot child =(RefCountedSlot) this.child.getValue();
            if (child != null) {
                child.acquire();
            }
            this.parent.setValue(child);
        }
        refCount.i(refCount.h() + 1);
        return this;
    }

    public final void release() {
        b0_2 refCount = this.refCount;
        // Releasing with a count of 0 or less throws.
        if (refCount.h() <= 0) {
            throw new IllegalStateException("Release should only be called once".toString());
        }
        refCount.i(refCount.h() - 1);
        if (refCount.h() == 0) {
            owner.items.remove(this);

            e0_2 parent = this.parent;
            RefCountedSlot parent2 = (RefCountedSlot) parent.getValue();

            if (parent2 != null) {
                parent2.release();
            }
            // Cleared so the next first acquire reads child afresh.
            parent.setValue(null);
        }
    }
}
