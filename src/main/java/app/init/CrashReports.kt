package app.init

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Logs [throwable] and hands it to the crash reporter, for failures the caller recovers from. */
fun reportExceptionToCloud(throwable: Throwable) {
    Timber.e(throwable)
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
