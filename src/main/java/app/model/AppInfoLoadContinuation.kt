package app.model

import app.version.AppVersionMonitor

// Reloads when no stored app info exists or it belongs to another app version.
suspend fun AppVersionMonitor.AppInfoLoadContinuation() {
    val result = appInfoStore.loadAppInfo()
    // A missing record and a record from another version code are both handled as outdated.
    if(result == null || versionCode != result.version) {
        onAppInfoOutdated()
    }
}
