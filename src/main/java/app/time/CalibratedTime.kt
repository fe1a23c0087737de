package app.time

import app.preferences.AppPreferencesData
import app.prefs.SessionPrefs
import java.time.Instant

/**
 * The current time, corrected by the server-time calibration stored in these preferences when
 * there is one.
 */
fun AppPreferencesData.calibratedNow(): Instant = SessionPrefs.calibratedNow(this)
