/*
 * Abstract RemoteStub base for ModelDelegate; its one static constant, transactionBase, is zero.
 */
package app.maps.internal;

import ipc.RemoteStub;

public abstract class ModelDelegateStub extends RemoteStub implements ModelDelegate {
    public static final int transactionBase;

    static {
        transactionBase = 0;
    }
}
