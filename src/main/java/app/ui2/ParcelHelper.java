package app.ui2;

/** {@link SafeParcelWriter} under the name some parcel classes call it by. */
public final class ParcelHelper extends SafeParcelWriter {
    private ParcelHelper() {
    }
}
