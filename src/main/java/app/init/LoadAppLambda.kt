/*
 * Posts loadApp with the app version name, Android ID, the fixed OS "ANDROID", the OS release, and
 * the caller's longitude and latitude.
 */
package app.init

import android.os.Build
import app.ride.ui.AppUtils
import tormevan.rider.data.app.LoadApp

suspend fun loadAppLambda(
    component: ProfileRepository,
    longitude: Double,
    latitude: Double
): LoadApp {
    return component.appService.loadApp(
        AppUtils.getAppVersionName(component.context),
        AppUtils.getAndroidId(component.context), "ANDROID", Build.VERSION.RELEASE, longitude, latitude)
}
