/*
 * Rebuilds the form state and schedule types from a Parcel, with kind choosing which type an
 * instance creates. Each case reads fields in a fixed order that must match the order they were
 * written, or values shift into the wrong fields. newArray uses the same kind mapping. Any kind
 * outside 0 to 3 falls through to ScheduleDefaults in both methods.
 */
package app.bankaccount;

import android.os.Parcel;
import android.os.Parcelable;

public final class FormParcelCreator extends Object
    implements Parcelable.Creator   {

  public final int kind;


  public FormParcelCreator(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    switch (kind) {
      case 0: {
        // Any nonzero leading int means present: the ints 1 then 42 give errorCode 42. A leading 0
        // gives null, and no second int is read.
        Integer errorCode = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String paymentIntentId = parcel.readString();
        boolean success = parcel.readInt() != 0;
        return new FormStateRecord(paymentIntentId, success, errorCode);
      }
      case 1: {
        // FormStateOption's class loader is passed so that the nested parcelable's class can be
        // found.
        ParcelableOption localizedCurrency = (ParcelableOption) parcel.readParcelable(FormStateOption.class.getClassLoader());
        String amount = parcel.readString();
        String expectedAmount = parcel.readString();
        String date = parcel.readString();
        String detail = parcel.readString();
        String note = parcel.readString();
        return new FormStateOption(localizedCurrency, amount, expectedAmount, date, detail, note);
      }
      case 2: {
        String value = parcel.readString();
        return new FormStateSimple(value);
      }
      case 3: {
        String value = parcel.readString();
        return new ScheduleSelection(value);
      }
      default: {
        String paymentAmountDescription = parcel.readString();
        String message = parcel.readString();
        String notes = parcel.readString();
        String detectedCountryCode = parcel.readString();
        String country = parcel.readString();
        String locale = parcel.readString();
        return new ScheduleDefaults(
            paymentAmountDescription, message, notes, detectedCountryCode, country, locale
        );
      }
    }
  }

  @Override
  public final Object[] newArray(int i) {
    switch (this.kind) {
      case 0: {
        return new FormStateRecord[i];
      }
      case 1: {
        return new FormStateOption[i];
      }
      case 2: {
        return new FormStateSimple[i];
      }
      case 3: {
        return new ScheduleSelection[i];
      }
      default: {
        return new ScheduleDefaults[i];
      }
    }
  }
}
