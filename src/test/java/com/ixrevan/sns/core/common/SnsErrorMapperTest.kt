/*
 * Checks the three routes a failure takes. toSnsError turns it into the SNSError the host sees,
 * getErrorDescription turns it into display text, and mapException sets the session state of a
 * CommonRepositoryImpl and calls the host's error handler. Each test feeds in one exception of
 * each kind and checks the result.
 */
package com.ixrevan.sns.core.common

import android.app.Application
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.common.CommonRepositoryImpl
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.base.mapException
import java.io.IOException
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnsErrorMapperTest {

    /**
     * Builds an API failure from an HTTP status and an error code; between the known and unknown
     * cases below, only the error code differs.
     */
    private fun api(httpCode: Int, errorCode: Int) = SNSException.Api(httpCode, errorCode, "Document expired")

    @Test
    fun errorsReachTheHostByKind() {
        val known = SnsErrorMapper.toSnsError(api(400, 2001), "IDENTITY") as SNSError.ApiError
        assertEquals("Document expired", known.description)
        assertEquals("IDENTITY", known.payload)

        // With error code 4000 instead of 2001, the same HTTP 400 becomes UnknownError.
        assertTrue(SnsErrorMapper.toSnsError(api(400, 4000), null) is SNSError.UnknownError)
        assertTrue(SnsErrorMapper.toSnsError(IOException(), null) is SNSError.NetworkError)
        // Cancellation maps to null, so no error is reported for it.
        assertNull(SnsErrorMapper.toSnsError(CancellationException(), null))
    }

    @Test
    fun networkErrorsAreDescribedInTheSessionsLanguage() {
        val strings = DataRepository.DynamicDataState(mapOf("sns_oops_network_html" to "No connection"))

        // Network failures take their text from the session strings under sns_oops_network_html,
        // API failures keep their own message, and anything else gets a fixed text.
        assertEquals("No connection", getErrorDescription(SNSException.Network(), strings))
        assertEquals("Document expired", getErrorDescription(api(400, 2001), strings))
        assertEquals("Unknown exception", getErrorDescription(IllegalStateException(), strings))
    }

    @Test
    fun failuresSetTheSessionState() {
        val repository = CommonRepositoryImpl(FakeCommonService())

        mapException(repository, api(401, 401))
        assertSame(SNSSDKState.Failed.Unauthorized, repository.sdkState.value)

        mapException(repository, SNSException.Network())
        assertTrue(repository.sdkState.value is SNSSDKState.Failed.NetworkError)

        mapException(repository, SNSApplicantNotFoundException())
        assertTrue(repository.sdkState.value is SNSSDKState.Failed.ApplicantNotFound)

        mapException(repository, IllegalStateException())
        // An exception that mapException has no state for leaves the earlier ApplicantNotFound in
        // place.
        assertTrue(repository.sdkState.value is SNSSDKState.Failed.ApplicantNotFound)
    }

    @Test
    fun failuresReachTheHostsErrorHandler() {
        val received = mutableListOf<Exception>()
        // errorHandler is global, so the handler set here receives what mapException reports; the
        // list must hold this one exception, exactly once.
        AppSessionConfig.errorHandler = SnsErrorHandler { received += it }
        val failure = SNSException.Network()

        mapException(CommonRepositoryImpl(FakeCommonService()), failure)

        assertEquals(listOf<Exception>(failure), received)
    }
}
