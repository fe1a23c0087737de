/*
 * Observable range around a current index, moved in whole buckets and padded by prefetchCount on
 * each side. The constructor and updateIndex compute it the same way.
 */
package lazylist;

import L0.P_2;
import L0.T0_2;
import L0.e0_2;
import L0.r_2;

import app.ride.ui.x3_2;

import app.chars.h_2;

public final class LazyIntervalState implements T0_2 {
    public final e0_2 rangeState;

    public final int bucketSize;

    public final int prefetchCount;
    public int currentIndex;


    public LazyIntervalState(int initialFirstVisible, int bucketSize, int prefetchCount) {
        this.bucketSize = bucketSize;
        this.prefetchCount = prefetchCount;

        // Range covers the bucket holding the index, padded by prefetchCount on both sides.
        int bucket = (initialFirstVisible / bucketSize) * bucketSize;
        this.rangeState = r_2.R(x3_2.l(
                Math.max(bucket - prefetchCount, 0),
                bucket + bucketSize + prefetchCount
        ), P_2.e);
        this.currentIndex = initialFirstVisible;
    }

    @Override
    public Object getValue() {
        return (h_2)rangeState.getValue();
    }

    public final void updateIndex(int index) {
        // An unchanged index returns early without writing the state.
        if (index == this.currentIndex) return;

        this.currentIndex = index;

        int bucket = (index / this.bucketSize) * this.bucketSize;
        int start = Math.max(bucket - this.prefetchCount, 0);
        int end = bucket + this.bucketSize + this.prefetchCount;

        h_2 range = x3_2.l(start, end);
        this.rangeState.setValue(range);
    }
}
