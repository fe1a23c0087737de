package app.multiplex

import app.errors.ApiFailure
import app.init.reportExceptionToCloud
import app.navigation3.NavigationChannel
import app.rider.session.SessionExpiry
import com.squareup.moshi.Moshi
import dialogs.DialogFactory
import http.JsonAdapters
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import tormevan.core.data.ErrorResponse
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Where a screen's failed requests end up when the screen does not handle them itself (the request
 * holder, app.DispatchAdapter, hands them here): an ended session (401) signs out through the
 * session hub, the server's own error message is shown in the app's message dialog, anything else
 * as the general error message, and unexpected failures also go to the crash reporter.
 *
 * Built by the dependency graph with a kind and two parts, one of which is the app's
 * [NavigationChannel] (kind 1: the session hub and the channel; kind 14: the request holder and
 * the crash-report settings).
 */
class ErrorSink(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) {
    private val navigation: NavigationChannel?
        get() = second as? NavigationChannel ?: first as? NavigationChannel

    private val session: SessionExpiry?
        get() = first as? SessionExpiry ?: second as? SessionExpiry

    /** Shows or handles [error]; a cancelled request is no error. */
    suspend fun report(error: Throwable) {
        if (error is CancellationException) return
        if (error is HttpException && error.code() == 401) {
            session?.w()
            return
        }
        val args = dialogFor(error)
        navigation?.navigate(DialogFactory.create(args))
    }

    /** The dialog that tells the rider about [error]. */
    fun dialogFor(error: Throwable): DialogArgs {
        val response = when (error) {
            is ApiFailure -> error.response
            is HttpException -> parse(error.response()?.errorBody()?.string())
            else -> null
        }
        if (response != null && (response.message != null || response.messageTitle != null)) {
            return DialogArgs(
                message = response.message,
                icon = response.messageIcon,
                title = response.messageTitle,
                buttonText = response.messageButton,
                dismissible = true,
            )
        }
        if (error !is IOException && error !is HttpException) {
            reportExceptionToCloud(error)
        }
        return DialogArgs(messageLocalizationKey = "general.error.message", dismissible = true)
    }

    private fun parse(body: String?): ErrorResponse? {
        if (body.isNullOrEmpty()) return null
        return try {
            Moshi.Builder().add(JsonAdapters).build().adapter(ErrorResponse::class.java).fromJson(body)
        } catch (e: Exception) {
            null
        }
    }
}
