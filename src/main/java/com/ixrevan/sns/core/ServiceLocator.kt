/*
 * Wires one verification session's network stack and repositories. The given OkHttpClient is
 * copied with an interceptor that adds the token, and that client backs Retrofit instances and
 * applicant data sources cached per base URL. Repositories are built lazily on first access from
 * these pieces. start() uses dataRepository and commonRepository to load the session and publish
 * an SNSSDKState. The first construction in the process also registers the analytics screen
 * mapping, shared by all instances.
 */
package com.ixrevan.sns.core

import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.common.SurfaceListener
import com.ixrevan.sns.core.common.createJson
import com.ixrevan.sns.core.data.adapter.network.NetworkResponseAdapterFactory
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantRemoteDataSource
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantService
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.common.CommonRepositoryImpl
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicDataRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionsRepository
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import com.ixrevan.sns.core.domain.base.mapException
import com.ixrevan.sns.core.presentation.SNSAnalyticsScreenMapper
import com.ixrevan.sns.presentation.utils.getScreenByFragment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds and holds the repositories of one verification session. Every server call carries the
 * session's token, read afresh for each call.
 */
class ServiceLocator(
    val settingsRepository: SettingsRepository,
    httpClient: OkHttpClient = OkHttpClient(),
    val extensionsRepository: ExtensionsRepository = ExtensionsRepository(),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val errors: SurfaceListener = SurfaceListener { },
) {
    // Kotlin runs this before the property initializers declared below it. It touches only the
    // companion, so that order is harmless.
    init {
        registerAnalyticsScreens()
    }

    private val json = createJson()

    // newBuilder adds the interceptor to a copy, leaving httpClient itself unchanged. The token is
    // read inside the lambda, so every request carries the token as it is at send time.
    private val client: OkHttpClient = httpClient.newBuilder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer ${settingsRepository.token}")
                    .build(),
            )
        }
        .build()

    // Both caches are keyed by base URL. Under a race, getOrPut may run its builder twice, but
    // every caller gets the first instance stored.
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val dataSources = ConcurrentHashMap<String, ApplicantDataSource>()

    // Each Retrofit instance shares the authorized client. It gets the adapter that reports
    // failures to errors, and the JSON settings from createJson.
    private fun retrofit(baseUrl: String): Retrofit = retrofits.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory(errors))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    // Each base URL gets one ApplicantRemoteDataSource, given the same authorized client and the
    // same URL.
    private fun applicantDataSource(baseUrl: String): ApplicantDataSource = dataSources.getOrPut(baseUrl) {
        ApplicantRemoteDataSource(retrofit(baseUrl).create(ApplicantService::class.java), client, baseUrl)
    }

    // The base URL is read once, at first use, so a later change of base URL doesn't move this
    // service.
    private val commonService: CommonService by lazy {
        retrofit(settingsRepository.getBaseUrl()).create(CommonService::class.java)
    }

    val commonRepository: CommonRepository by lazy { CommonRepositoryImpl(commonService) }

    internal val applicantRepository: ApplicantRepository by lazy {
        // Receives the function, not a data source, so it can ask for the data source of any base
        // URL when needed.
        ApplicantRepositoryImpl(settingsRepository, ::applicantDataSource)
    }

    // The applicant data source is fixed to the base URL at first access. The two providers
    // instead read the token and URL again each time they are called.
    val dataRepository: DataRepository by lazy {
        DynamicDataRepository(
            settingsRepository = settingsRepository,
            applicantDataSource = applicantDataSource(settingsRepository.getBaseUrl()),
            commonService = commonService,
            scope = scope,
            tokenProvider = ValueProvider { settingsRepository.token },
            urlProvider = ValueProvider { settingsRepository.getBaseUrl() },
        )
    }

    /**
     * Loads the session's data and applicant and marks the session ready. A failure marks it failed instead, so
     * screens waiting for the session go on either way. Returns the state reached.
     */
    suspend fun start(): SNSSDKState? {
        try {
            // Ready is set only after both loads succeed, in this order. A throw from either one
            // skips straight to the catch.
            dataRepository.refreshAll()
            dataRepository.getApplicant(reload = true)
            commonRepository.setState(SNSSDKState.Ready)
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine stops instead of marking the
            // session failed.
            throw e
        } catch (e: Exception) {
            mapException(commonRepository, e)
            // mapException is called first. The generic Failed.Unknown is set only if sdkState is
            // still null afterwards, so any state already set is kept.
            if (commonRepository.sdkState.value == null) {
                commonRepository.setState(SNSSDKState.Failed.Unknown(e))
            }
        }
        // Returns whatever sdkState holds after the attempt, which is nullable by type.
        return commonRepository.sdkState.value
    }

    private companion object {
        /**
         * Shared by every ServiceLocator in the process. compareAndSet lets exactly one caller add
         * the mapping, even when several locators are created at once.
         */
        private val analyticsRegistered = AtomicBoolean(false)

        /** The kit's screens are reported by their fragments; other fragments are left to other mappings. */
        fun registerAnalyticsScreens() {
            if (analyticsRegistered.compareAndSet(false, true)) {
                SNSAnalyticsScreenMapper.addMapping { fragment ->
                    getScreenByFragment(fragment).takeIf { it != Screen.Other }
                }
            }
        }
    }
}
