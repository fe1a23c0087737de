/*
 * Measure scope for lazy items. measure subcomposes an item through density.m0, measures each
 * result with the given constraints and caches the list by index. The item provider is taken once
 * from state.itemProvider when the scope is built. Every other method forwards unchanged to
 * density.
 */
package lazylist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.functional2.H_2;
import q1.J_2;
import app.functional2.K_2;
import app.functional2.a0_2;

public final class LazyMeasureScope implements K_2 {
    public final LazyItemContentFactory state;
    public final a0_2 density;
    public final LazyItemProvider itemProvider;
    /**
     * Keyed by index alone, so a later measure of the same index returns the first list whatever
     * constraints it passes.
     */
    public final HashMap measuredCache;

    public LazyMeasureScope(LazyItemContentFactory state, a0_2 density) {
        this.state = state;
        this.density = density;
        // Invoked once, so this scope keeps the provider from construction time.
        this.itemProvider = (LazyItemProvider)state.itemProvider.invoke();
        this.measuredCache = new HashMap();
    }

    // Subcomposes and measures the item at index once, then serves it from the cache.
    public final List measure(int index, long constraints) {
        List list = (List)this.measuredCache.get(index);
        if (list == null) {
            LazyItemProvider lazyItemProvider = this.itemProvider;
            Object key = lazyItemProvider.getKey(index);
            // Key and content type come from the same provider; the content comes from
            // state.getContent.
            list = density.m0(key, this.state.getContent(index, key, lazyItemProvider.getContentType(index)));
            // Each element of the subcomposed list is measured with w(constraints); the cache
            // stores these results, not the list from m0.
            ArrayList list2 = new ArrayList(list.size());
            for (Object obj : list) {
                list2.add(((H_2)obj).w(constraints));
            }
            this.measuredCache.put(index, list2);
            list = list2;
        }
        return list;
    }

    /**
     * The density and layout members below only forward to density, so this scope converts units
     * exactly as density does.
     */
    @Override
    public float T(float howMuch) {
        return this.density.T(howMuch);
    }

    @Override
    public long D(float dp) {
        return this.density.D(dp);
    }

    @Override
    public long o(float f) {
        return this.density.o(f);
    }

    @Override
    public float t(long sp) {
        return this.density.t(sp);
    }

    @Override
    public float H(int sp) {
        return this.density.H(sp);
    }

    @Override
    public float I(float dp) {
        return this.density.I(dp);
    }

    @Override
    public long p(long sp) {
        return this.density.p(sp);
    }

    @Override
    public int W(long sp) {
        return this.density.W(sp);
    }

    @Override
    public int Z(float dp) {
        return this.density.Z(dp);
    }

    @Override
    public float h0(long sp) {
        return this.density.h0(sp);
    }

    @Override
    public long f0(long sp) {
        return this.density.f0(sp);
    }

    @Override
    public float N() {
        return this.density.N();
    }

    @Override
    public boolean Q() {
        return this.density.Q();
    }

    @Override
    public float b() {
        return this.density.b();
    }

    @Override
    public N1.l getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public J_2 r(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return this.density.r(width, height, alignmentLines, placementBlock);
    }


}
