/*
 * Downloads a file from a URL into a tmp folder under the app's files directory and returns that
 * File. The request goes through Fetcher on the shared dispatcher, and the onUnauthorized hook
 * runs cleaner.w(). The body is copied in chunks, and a copy failure is recorded to Crashlytics,
 * then raised as a generic Exception once the streams are closed. Its api, cleaner and dispatcher
 * are public and are also used by the history lambdas.
 */
package app.rides.history

import android.content.Context
import app.cache3.Fetcher
import app.rider.session.SessionExpiry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class FileDownloader(
    private val context: Context,
    val api: RideHistoryApi,
    val cleaner: SessionExpiry,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun downloadFile(
        fileUrl: String,
        fileName: String
    ): File {
        // errorHandler rethrows whatever Fetcher passes to it, so fetch errors leave downloadFile.
        // first() suspends until the first body is emitted.
        val dataFlow: ResponseBody = Fetcher<ResponseBody>(
            primaryFetch = { api.fetchFile(fileUrl) },
            dispatcher = dispatcher,
            onUnauthorized = { cleaner.w() }
        ).apply { errorHandler = { throw it } }.dataState.first()
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var isSucceeded = false
        // Starts from an empty tmp folder before writing the new file
        val folder = File(context.filesDir, "tmp").apply {
            // Each call empties tmp, so an earlier download's file is gone once a new download
            // starts.
            deleteRecursively()
            mkdir()
        }
        val fileToDownload = File(
            context.filesDir,
            "tmp/$fileName"
        )
        try {
            val fileReader = ByteArray(4096)
            inputStream = dataFlow.byteStream()
            outputStream = FileOutputStream(fileToDownload)
            while (true) {
                val read = inputStream.read(fileReader)
                // read returns -1 only at end of stream, and any other count is written from
                // offset 0.
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
            }
            outputStream.flush()
            isSucceeded = true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The streams are closed after the try on both success and failure, and null means that
        // stream was never opened.
        inputStream?.close()
        outputStream?.close()
        // isSucceeded is set only after flush, so a partly written file still ends in this
        // exception and stays in tmp.
        if (!isSucceeded) {
            throw Exception("Error while writing ResponseBody to File")
        }
        return fileToDownload
    }
}
