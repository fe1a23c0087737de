/*
 * Carries a step, a scene, an optional document type and an action flag between Android components
 * through a Parcel.
 */
package com.ixrevan.sns.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IntroParams(
    val step: String,
    val scene: String,
    val idDocType: String? = null,
    val isAction: Boolean = false,
) : Parcelable {
    /**
     * Fields must be read in the same order writeToParcel writes them; a null step or scene throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(step)
        p.writeString(scene)
        p.writeString(idDocType)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        p.writeInt(if (isAction) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up to rebuild Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntroParams> = object : Parcelable.Creator<IntroParams> {
            override fun createFromParcel(parcel: Parcel) = IntroParams(parcel)
            override fun newArray(size: Int): Array<IntroParams?> = arrayOfNulls(size)
        }
    }
}
