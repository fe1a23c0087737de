/*
 * A parcelable key string with optional string extras that default to an empty map.
 */
package cache.keys

import app.payment.model.IndexedParcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class StorageKey @JvmOverloads constructor(
    val key: String,
    val extras: Map<String, String> = mapOf()
) : Parcelable {

    /**
     * Writes the key, then the map size, then each key and value in turn; whatever reads the
     * parcel must consume them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(extras.size)
        extras.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @Deprecated("Deprecated")
        @JvmField
        val CREATOR: Parcelable.Creator<StorageKey> = IndexedParcelableCreator(26)
    }
}
