/*
 * A ride event that wraps a PendingIntent and compares by its intent as a data class.
 */
package app.ride

import android.app.PendingIntent

data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : RideEventMarker
