/*
 * Resumes MapEventCollector.drawLocationMarker, keeping a client and a Location across the
 * suspension.
 */
package app.map2;

import android.location.Location;

import app.dispatch.MapEventCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationContinuation extends ContinuationImpl {
    public MapEventCollector client;
    public Location location;
    public Object result;
    public int flags;
    public final MapEventCollector source;

    public LocationContinuation(MapEventCollector source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets the top bit of flags. drawLocationMarker is then re-entered with a null
        // first argument, and its return value is passed straight back.
        this.flags |= 0x80000000;
        return source.drawLocationMarker(null, this);
    }
}
