/*
 * Parcelable phone settings holding a single PhoneFieldMode, which the no-argument constructor
 * sets to HIDDEN. Equality and hashing use only that mode, so two instances with the same mode
 * behave alike as map keys.
 */
package ui.dropdown;

import android.os.Parcel;
import android.os.Parcelable;

public final class NormalPhoneState extends PhoneNumberState {
    public static final Parcelable.Creator<NormalPhoneState> CREATOR = new bc.a0_2(6);
    public final PhoneFieldMode phoneNumberState;

    public NormalPhoneState() {
        this(PhoneFieldMode.HIDDEN);
    }

    public NormalPhoneState(PhoneFieldMode phoneNumberState) {
        this.phoneNumberState = phoneNumberState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalPhoneState)) {
            return false;
        }
        return this.phoneNumberState == ((NormalPhoneState) obj).phoneNumberState;
    }

    @Override
    public final PhoneFieldMode getPhoneNumberState() {
        return this.phoneNumberState;
    }

    @Override
    public final int hashCode() {
        return this.phoneNumberState.hashCode();
    }

    @Override
    public final String toString() {
        return "Normal(phoneNumberState=" + this.phoneNumberState + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The mode is written as its constant name, so renaming a PhoneFieldMode constant changes
        // the parcelled data. A null mode throws here, as it also does in hashCode.
        parcel.writeString(this.phoneNumberState.name());
    }
}
