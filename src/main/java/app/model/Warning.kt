/*
 * Carries a warning whose integer severity travels through a Parcel as a name string.
 * writeToParcel and the Parcel constructor must keep the same field order: id, message, then
 * severity.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Warning(val id: String, val message: String, val severity:Int):Parcelable {
    /**
     * A null id or message read here becomes the text "null", and any severity name other than the
     * three known ones throws.
     */
    constructor(p:Parcel) : this(p.readString().toString(), p.readString().toString(), when(p.readString()) {
        "LOW"->Warning.SEVERITY_LOW
        "MEDIUM"->Warning.SEVERITY_MEDIUM
        "HIGH"->Warning.SEVERITY_HIGH
        else -> throw NullPointerException()
    })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(message)
        // Writing a warning whose severity is outside 1 to 3 throws, so such a warning cannot be
        // parcelled.
        dest.writeString(when(severity){
            Warning.SEVERITY_LOW -> "LOW"
            Warning.SEVERITY_MEDIUM -> "MEDIUM"
            Warning.SEVERITY_HIGH -> "HIGH"
            else -> throw NullPointerException()
        })
    }

    override fun toString(): String {
        // Unlike parcelling, toString prints an unknown severity as null instead of throwing.
        val severity:String? =
            when (severity) {
                SEVERITY_LOW -> "LOW"
                SEVERITY_MEDIUM -> "MEDIUM"
                SEVERITY_HIGH -> "HIGH"
                else -> null
            }

        return "Warning(id=$id, message=$message, severity=$severity)"
    }

    companion object {
        const val SEVERITY_LOW = 1
        const val SEVERITY_MEDIUM = 2
        const val SEVERITY_HIGH = 3
        @JvmField
        val CREATOR = object : Parcelable.Creator<Warning> {
            override fun createFromParcel(parcel: Parcel): Warning = Warning(parcel)

            override fun newArray(size: Int): Array<Warning?> = arrayOfNulls(size)
        }
    }
}
