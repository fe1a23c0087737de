/*
 * Abstract parcelable model base that keeps the wallet type given at construction.
 */
package app.binding;

import app.model.ParcelableModel;

public abstract class BaseBinder implements ParcelableModel {

    public final WalletType host;

    public BaseBinder(WalletType host) {
        this.host = host;
    }
}
