/*
 * Rebuilds parcelled objects by a kind fixed at construction. Both factory methods share the same
 * switch, so any kind other than 6 fails on first use.
 */
package bc;

import android.os.Parcel;
import android.os.Parcelable;

import ui.dropdown.NormalPhoneState;
import ui.dropdown.PhoneFieldMode;

/**
 * Parcelable creators, by kind: 6 reads a {@link NormalPhoneState} (the name of its mode).
 */
public final class a0_2 implements Parcelable.Creator {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 6) {
            // valueOf throws on a null or unknown name, so the writer must have written the mode's
            // exact enum name.
            return new NormalPhoneState(PhoneFieldMode.valueOf(parcel.readString()));
        }
        throw new IllegalStateException("No creator of kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 6) {
            return new NormalPhoneState[size];
        }
        throw new IllegalStateException("No creator of kind " + kind);
    }
}
