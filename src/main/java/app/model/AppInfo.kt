/*
 * Holds an app id and version that pass through a Parcel in a fixed order, sdkAppId then version,
 * and are read back in that same order by the Parcel constructor. A null id read from the Parcel
 * throws.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AppInfo(val sdkAppId:String, val version:Int): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdkAppId)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppInfo> {
            override fun createFromParcel(parcel: Parcel): AppInfo = AppInfo(parcel)

            override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
        }
    }
}
