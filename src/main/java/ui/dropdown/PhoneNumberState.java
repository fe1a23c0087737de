/*
 * Parcelable base type whose subclasses report which PhoneFieldMode applies.
 */
package ui.dropdown;

import android.os.Parcelable;

public abstract class PhoneNumberState implements Parcelable {
    public abstract PhoneFieldMode getPhoneNumberState();
}
