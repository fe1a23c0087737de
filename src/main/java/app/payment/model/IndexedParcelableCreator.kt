package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import cache.keys.StorageKey

/**
 * Parcel creator shared by several Parcelable types; the kind given at construction picks the type
 * that both methods build. Kind 26 is the image cache's StorageKey.
 */
@Suppress("UNCHECKED_CAST")
class IndexedParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * Reads back what the type's writeToParcel wrote, in the same order.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        26 -> {
            val key = parcel.readString()!!
            val size = parcel.readInt()
            val extras = LinkedHashMap<String, String>(size)
            repeat(size) {
                extras[parcel.readString()!!] = parcel.readString()!!
            }
            StorageKey(key, extras)
        }
        else -> throw IllegalArgumentException("No Parcelable type for kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        26 -> arrayOfNulls<StorageKey>(size)
        else -> throw IllegalArgumentException("No Parcelable type for kind $kind")
    } as Array<T?>
}
