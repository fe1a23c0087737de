/*
 * Declares the DataStore keys for the access token, permission prompts, app language, localization
 * updates and UTC clock calibration. It also works out the current time, replacing the device
 * clock with the calibrated value when the two differ by too much.
 */
package app.prefs;

import android.os.SystemClock;

import app.preferences.AppPreferencesData;

import androidx.datastore.preferences.core.Preferences.Key;

import java.time.Instant;

public abstract class SessionPrefs {
    public static final Key neverAskAgainLocation = new Key("NEVER_ASK_AGAIN_LOCATION_PERMISSION");
    public static final Key neverAskAgainCamera = new Key("NEVER_ASK_AGAIN_CAMERA_PERMISSION");
    public static final Key accessToken = new Key("ACCESS_TOKEN");
    public static final Key accessTokenLastUpdate = new Key("ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP");
    public static final Key appLanguageCode = new Key("APP_LANGUAGE_CODE");
    public static final Key localizationLastUpdate = new Key("LOCALIZATION_LAST_UPDATE_TIMESTAMP");
    public static final Key utcTimeCalibrated = new Key("utcTimeCalibrated");
    public static final Key utcTimeCalibratedElapsedMillis = new Key("utcTimeCalibratedElapsedMillisSinceBoot");
    public static final Key neverAskAgainNotification = new Key("neverAskAgainPostNotificationPermission");

    // Uses the stored UTC calibration when the device clock is off by a minute or more.
    public static final Instant calibratedNow(AppPreferencesData data) {
        Instant now = Instant.now();
        // Both calibration values must be present; if either is null, the device clock is returned
        // as is.
        Long utcTimeCalibrated = data.utcTimeCalibrated;
        if (utcTimeCalibrated != null) {
            Long utcTimeCalibratedElapsedMillisSinceBoot = data.utcTimeCalibratedElapsedMillisSinceBoot;
            if (utcTimeCalibratedElapsedMillisSinceBoot != null) {
                // Despite the name, this is in seconds: the milliseconds since boot that have
                // passed since calibration, divided by 1000. For example, stored 5000 and now
                // 65000 gives 60, and with utcTimeCalibrated 1000 the expected time is 1060.
                long elapsedMillis = (SystemClock.elapsedRealtime() - utcTimeCalibratedElapsedMillisSinceBoot) / 1000;
                long jLongValue = utcTimeCalibrated + elapsedMillis;
                // Both bounds are inclusive. With an expected time of 1060, a device reading of
                // 1120 or more, or of 1000 or less, is replaced by 1060, while 1001 to 1119 is
                // kept.
                if (now.getEpochSecond() >= jLongValue + 60 || now.getEpochSecond() <= jLongValue - 60) {
                    now = Instant.ofEpochSecond(jLongValue);
                }
            }
        }
        return now;
    }
}
