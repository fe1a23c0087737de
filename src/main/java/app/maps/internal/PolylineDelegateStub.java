/*
 * Abstract RemoteStub base for PolylineDelegate, with a static transactionBase fixed at zero.
 */
package app.maps.internal;

import ipc.RemoteStub;

public abstract class PolylineDelegateStub extends RemoteStub implements PolylineDelegate {
    public static final int transactionBase;

    static {
        transactionBase = 0;
    }
}
