/*
 * Parcelable route screen that carries the preferred network icon types in list order.
 */
package network.eligibility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import network.IconType

@Parcelize
data class Eligible(val preferredNetworks: List<IconType>) : HomeRouteScreen, Parcelable
