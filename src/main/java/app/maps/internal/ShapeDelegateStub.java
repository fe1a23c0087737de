/*
 * Abstract RemoteStub base for ShapeDelegate, with a static transactionBase fixed at zero.
 */
package app.maps.internal;

import ipc.RemoteStub;

public abstract class ShapeDelegateStub extends RemoteStub implements ShapeDelegate {
    public static final int transactionBase;

    static {
        transactionBase = 0;
    }
}
