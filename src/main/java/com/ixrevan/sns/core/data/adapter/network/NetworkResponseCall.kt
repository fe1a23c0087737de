/*
 * Wraps a Retrofit Call so that callers see failures only as SNSException. enqueue and execute
 * both pass each failure through surface, which notifies errors before the callback or the throw.
 * Every other method forwards to delegate.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.SurfaceListener
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.remote.response.NetworkResponse
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A call whose failures arrive as [SNSException]: an error status as [SNSException.Api] with the
 * server's error body, an I/O failure as [SNSException.Network], anything else as
 * [SNSException.Unknown]. [errors] hears of each failure first.
 */
internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
    private val errors: SurfaceListener,
) : Call<S> {

    override fun enqueue(callback: Callback<S>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                // isSuccessful means a 2xx status. Any other status is turned into a failure even
                // though the HTTP exchange completed.
                if (response.isSuccessful) {
                    // The wrapper, not delegate, is passed on, so callbacks that clone or cancel
                    // act on the wrapping call.
                    callback.onResponse(this@NetworkResponseCall, response)
                } else {
                    callback.onFailure(this@NetworkResponseCall, surface(apiException(response)))
                }
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onFailure(this@NetworkResponseCall, surface(wrap(t)))
            }
        })
    }

    override fun execute(): Response<S> {
        // Only Exception is caught here. An IOException becomes Network, and any other exception
        // becomes Unknown.
        val response = try {
            delegate.execute()
        } catch (e: Exception) {
            throw surface(wrap(e))
        }
        if (!response.isSuccessful) {
            throw surface(apiException(response))
        }
        return response
    }

    /**
     * errors.onError runs synchronously on the calling thread, before the caller's onFailure or
     * catch sees the exception.
     */
    private fun surface(exception: SNSException): SNSException = exception.also { errors.onError(it) }

    /**
     * An SNSException passes through as it is, so it is never wrapped twice.
     */
    private fun wrap(t: Throwable): SNSException = when (t) {
        is SNSException -> t
        is IOException -> SNSException.Network(t)
        else -> SNSException.Unknown(t)
    }

    /**
     * An error body that can't be read still gives an Api error, with the HTTP status and message.
     */
    private fun apiException(response: Response<S>): SNSException.Api {
        // A failing converter gives null here, and the as? cast also nulls a body that isn't a
        // NetworkResponse.
        val body = response.errorBody()?.let { errorBody ->
            try {
                errorConverter.convert(errorBody)
            } catch (e: Exception) {
                null
            }
        } as? NetworkResponse
        // For example, a 404 with an unreadable body and message "Not Found" gives code 404,
        // errorCode 404, description "Not Found". An empty message gives a null description.
        return SNSException.Api(
            code = response.code(),
            errorCode = body?.errorCode ?: response.code(),
            description = body?.description ?: response.message().takeIf { it.isNotEmpty() },
        )
    }

    /**
     * The clone wraps the cloned delegate, so the copy still converts failures and reports them to
     * errors.
     */
    override fun clone(): Call<S> = NetworkResponseCall(delegate.clone(), errorConverter, errors)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
