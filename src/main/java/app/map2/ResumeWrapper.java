/*
 * Resumes a stored continuation with a GoogleMap, choosing the path by kind.
 */
package app.map2;

import kotlin.coroutines.Continuation;

import com.google.android.gms.maps.GoogleMap;

public final class ResumeWrapper {
    public final int kind;
    public final Continuation continuation;

    public ResumeWrapper(int kind, Object continuation) {
        this.kind = kind;
        // An argument that is not a Continuation fails this cast at construction.
        this.continuation = (Continuation) continuation;
    }

    /**
     * Kind 0 needs a CancellableContinuation, or the cast throws; every other kind resumes the
     * plain continuation. In both cases the map is passed as the resume value.
     */
    public final void resumeWith(GoogleMap map) {
        switch (kind) {
            case 0:
                ((kotlinx.coroutines.CancellableContinuation) this.continuation).resumeWith(map);
                break;
            default:
                this.continuation.resumeWith(map);
        }
    }
}
