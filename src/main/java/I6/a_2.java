package I6;

/** Play services' AbstractSafeParcelable under the short name the rebuilt parcel classes extend. */
public abstract class a_2 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
