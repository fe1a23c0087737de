/*
 * Parcelable text that produces its final string when resolve is given Android Resources.
 */
package ui.payment;

import android.content.res.Resources;
import android.os.Parcelable;

public abstract class UiText implements Parcelable {
    public abstract String resolve(Resources resources);
}
