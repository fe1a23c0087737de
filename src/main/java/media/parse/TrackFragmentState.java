/*
 * Mutable per-track state with a fixed track id and flags. The constructor creates five empty
 * SparseArrays for later filling. parser and trackHeader stay null until something assigns them.
 */
package media.parse;

import A0.l1_2;

import android.util.SparseArray;

public final class TrackFragmentState {
    public final SparseArray cache;
    public final int flags;
    public final SparseArray index;
    public final SparseArray list;
    public final SparseArray lookup;
    public l1_2 parser;
    public final SparseArray table;
    public TrackHeader trackHeader;
    public final int trackId;

    public TrackFragmentState(int trackId, int flags) {
        this.trackId = trackId;
        this.flags = flags;
        this.cache = new SparseArray<>();
        this.table = new SparseArray<>();
        this.list = new SparseArray<>();
        this.lookup = new SparseArray<>();
        this.index = new SparseArray<>();
    }
}
