/*
 * Retrofit call adapter that reports successType to Retrofit as the body type to convert, then
 * wraps each adapted Call in a NetworkResponseCall along with the error-body converter and the
 * SurfaceListener.
 */
package com.ixrevan.sns.core.data.adapter.network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import okhttp3.ResponseBody
import com.ixrevan.sns.core.common.SurfaceListener
import java.lang.reflect.Type

class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>,
    private val errors: SurfaceListener
) : CallAdapter<S, Call<S>> {
    override fun responseType() = successType
    override fun adapt(
        call: Call<S>
    ): Call<S> = NetworkResponseCall(call, errorBodyConverter, errors)
}
