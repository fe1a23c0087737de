/*
 * Retrofit factory that builds a NetworkResponseAdapter for service methods whose return type is a
 * parameterized Call. It resolves the wrapped body type and an error-body converter, and passes
 * the shared SurfaceListener along.
 */
package com.ixrevan.sns.core.data.adapter.network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.ixrevan.sns.core.common.SurfaceListener
import com.ixrevan.sns.core.data.model.remote.response.NetworkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory(
    private val errors: SurfaceListener
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the method, so other
        // registered factories get a turn.
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }

        // For Call<NetworkResponse<out Foo>>, index 0 gives NetworkResponse<Foo>, which becomes
        // the adapter's responseType.
        val successBodyType = getParameterUpperBound(0, returnType)

        // Retrofit resolves the converter from its own converter factories, using the raw
        // NetworkResponse class and this method's annotations.
        val errorBodyConverter = retrofit.responseBodyConverter<Any>(
            NetworkResponse::class.java,
            annotations
        )

        return NetworkResponseAdapter<Any, Any>(successBodyType, errorBodyConverter, errors)
    }


}
