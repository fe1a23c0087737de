/*
 * Abstract Parcelable base that stores an alert-type settings value and leaves the item list to
 * subclasses through items().
 */
package app.payment.model;

import android.os.Parcelable;

import java.util.List;

public abstract class ItemHolder implements Parcelable {
    public final AlertType settings;

    public ItemHolder(AlertType settings) {
        this.settings = settings;
    }

    abstract public List items();
}
