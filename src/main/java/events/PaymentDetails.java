package events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment details handed to a ResultListener with a deferred payment: an id and a name, carried
 * across processes as a Parcelable.
 */
public final class PaymentDetails implements Parcelable {
    public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(Parcel parcel) {
            return new PaymentDetails(parcel.readString(), parcel.readString());
        }

        @Override
        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };

    public final String id;
    public final String name;

    public PaymentDetails(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
