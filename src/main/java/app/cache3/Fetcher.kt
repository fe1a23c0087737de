package app.cache3

import android.os.SystemClock
import app.errors.ApiFailure
import app.errors.NetworkFailure
import app.errors.UnknownFailure
import http.JsonAdapters
import app.ride.ui.JsonMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import tormevan.core.data.ErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform

/**
 * Caches one fetched value and refetches it whenever the cache is older than maxCacheAge
 * milliseconds.
 */
class Fetcher<T>(
  val primaryFetch: suspend () -> T,
  dispatcher: CoroutineDispatcher,
  val bodyParser: ((String) -> T)? = null,
  val onUnauthorized: (suspend () -> Unit)? = null,
) {

  var beforeRetry: (suspend () -> Unit)? = null
  var onFetched: (suspend (T) -> Unit)? = null
  /**
   * In milliseconds; with Int.MAX_VALUE a cached value is refetched only after about 24.8 days.
   */
  var maxCacheAge: Int = Int.MAX_VALUE

  @JvmField internal val cacheFlow = MutableStateFlow<Cache<T>?>(null)
  val cacheState: StateFlow<Cache<T>?> = cacheFlow.asStateFlow()

  // Elapsed-realtime moments at which the next fetch is due
  private val refreshChannel = Channel<Long>(onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // Cached data, merged with the fetch loop that keeps it up to date
  val dataFlow: Flow<T> = merge(
    cacheFlow
      .onStart {
        // An empty cache triggers an immediate fetch when collection starts.
        if (cacheFlow.value == null) refreshChannel.send(SystemClock.elapsedRealtime())
      }
      .filterNotNull()
      .transform<Cache<T>, T> { cache ->
        emit(cache.data)
        // Schedules the next refresh; stored at 1,000 with maxCacheAge 60,000, the fetch wakes at
        // 61,000.
        refreshChannel.send(cache.timestamp + maxCacheAge)
      },
    refreshChannel.receiveAsFlow()
      .mapLatest { wakeTime -> RetryDelayCoroutine(this@Fetcher).invoke(wakeTime) }
      .filterNotNull(),
  ).distinctUntilChanged().flowOn(dispatcher)

  /**
   * For Java callers that pass a defaults mask as Kotlin's default-argument calls do: bit 4 leaves
   * bodyParser unset, bit 8 onUnauthorized.
   */
  constructor(
    primaryFetch: suspend () -> T,
    dispatcher: CoroutineDispatcher,
    bodyParser: ((String) -> T)?,
    onUnauthorized: (suspend () -> Unit)?,
    defaults: Int,
  ) : this(
    primaryFetch,
    dispatcher,
    if (defaults and 4 != 0) null else bodyParser,
    if (defaults and 8 != 0) null else onUnauthorized,
  )

  /** The same flow as [dataFlow], under the names the screens read it by. */
  val flow: Flow<T> get() = dataFlow
  val dataState: Flow<T> get() = dataFlow
  val state: Flow<T> get() = dataFlow

  /** Same as [refreshTimestamp]: the value is fetched again at once. */
  fun refresh() = refreshTimestamp()

  var errorHandler: suspend (Throwable) -> Unit = {}

  /**
   * Cancellation is logged and not reported; 401 calls onUnauthorized, or reports UnknownFailure
   * if it is unset.
   */
  suspend fun handleError(e: Throwable) {
    when (e) {
      is CancellationException -> {
        Timber.tag("Fetcher").d(e)
        return
      }

      is HttpException -> when (e.code()) {
        401 -> {
          onUnauthorized?.invoke() ?: errorHandler(UnknownFailure())
        }

        // A 400 body may still hold a usable value when bodyParser is set; otherwise it is parsed
        // as an ErrorResponse.
        400 -> {
          val body = e.response()?.errorBody()?.string()
          if (body == null) {
            errorHandler(e)
            return
          }
          val builder = Moshi.Builder()
          builder.add(JsonAdapters)
          val moshi = builder.build()
          val customParser = bodyParser
          if (customParser != null) {
            try {
              storeValue(customParser(body))
            } catch (parseError: Exception) {
              errorHandler(buildException(body, moshi))
            }
            return
          }
          errorHandler(buildException(body, moshi))
          return
        }

        else -> {
          errorHandler(e)
        }
      }

      is SocketTimeoutException,
      is UnknownHostException,
        -> {
        errorHandler(NetworkFailure())
      }

      else -> {
        Timber.tag("Fetcher").e(e)
        errorHandler(e)
      }
    }
  }


  /**
   * If the body is not an ErrorResponse, the parse exception is returned after the raw response is
   * logged.
   */
  private fun buildException(s: String, moshi: Moshi): Exception = try {
    val adapter = moshi.adapter(ErrorResponse::class.java)
    ApiFailure(JsonMapper.fromJson(adapter, s))
  } catch (e: Exception) {
    val preview = "Response: $s"
    Timber.tag("HTTP").e(e, preview)
    FirebaseCrashlytics.getInstance().log("HTTP | $preview")
    e
  }


  /**
   * onFetched runs before the cache updates, so it sees the value before collectors do.
   */
  suspend fun storeValue(value: T) {
    val cb = onFetched
    if (cb != null) cb(value)

    cacheFlow.value = Cache(
      timestamp = SystemClock.elapsedRealtime(),
      data = value
    )
  }

  /**
   * Asks for a refetch now: the wake time sent replaces the one scheduled, so the fetch starts at
   * once whatever maxCacheAge is; the cached value stays shown until the new one arrives. The
   * cached value is made due now too, so the wake time that its emission schedules (a collection
   * that starts, a value just stored) cannot put the fetch off again.
   */
  fun refreshTimestamp() {
    val now = SystemClock.elapsedRealtime()
    cacheFlow.value?.let { cacheFlow.value = it.copy(timestamp = now - maxCacheAge) }
    refreshChannel.trySend(now)
  }

  /**
   * Stored as already due, so the value is shown and then refetched at once.
   */
  fun putStale(value: T) {
    cacheFlow.value = Cache(
      timestamp = SystemClock.elapsedRealtime() - maxCacheAge,
      data = value
    )
  }

  /**
   * Changes the cached data but keeps its timestamp, so the refresh schedule stays the same; does
   * nothing on an empty cache.
   */
  internal fun transform(function: (T) -> T) {
    cacheFlow.value = cacheFlow.value?.let { currentEntry ->
      Cache(
        timestamp = currentEntry.timestamp,
        data = function(currentEntry.data)
      )
    }
  }


}
