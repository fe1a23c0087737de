package app.parcel;

/** Play services' AbstractSafeParcelable under the name some parcel classes extend. */
public abstract class AbstractParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
