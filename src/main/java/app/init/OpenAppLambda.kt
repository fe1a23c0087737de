/*
 * Posts openApp with the app version name, Android ID, "ANDROID" and the OS release, reading them
 * through AppComponents.
 */
package app.init

import android.os.Build
import app.ride.ui.AppUtils
import tormevan.core.data.app.OpenAppImpl

suspend fun openAppLambda(component: AppComponents): OpenAppImpl {
    return component.appService.openApp(
        AppUtils.getAppVersionName(component.context),
        AppUtils.getAndroidId(component.context),"ANDROID", Build.VERSION.RELEASE)
}
