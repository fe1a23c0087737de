/*
 * Abstract RemoteStub base for OverlayDelegate, with a static transactionBase fixed at zero.
 */
package app.maps.internal;

import ipc.RemoteStub;

public abstract class OverlayDelegateStub extends RemoteStub implements OverlayDelegate {
    public static final int transactionBase;

    static {
        transactionBase = 0;
    }
}
