/*
 * Internal parcelable holder for ephemeral key fields: object id and type, created and expires
 * times, id, live-mode flag, secret and type.
 */
package payments

import kotlinx.parcelize.Parcelize
import android.os.Parcelable as ParcelableModel

@Parcelize
internal data class EphemeralKey(
    val objectId: String,
    val created: Long,
    val expires: Long,
    val id: String,
    val isLiveMode: Boolean,
    val objectType: String,
    val secret: String,
    val type: String
) : ParcelableModel
