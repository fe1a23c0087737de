/*
 * Checks how ServerMessage.parse turns a text frame into a typed message. Known types carry their
 * decoded payload, a blank frame becomes EmptyMessage, and anything else becomes Unknown.
 */
package com.ixrevan.sns.core.data.model

import android.app.Application
import com.ixrevan.sns.core.common.createJson
import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SNSMessageTest {

    private val json = createJson()

    private fun parse(text: String) = ServerMessage.parse(json, text)

    @Test
    fun knownMessagesCarryTheirPayload() {
        val status = parse("""{"type":"applicantStatusChange","payload":{"status":"pending","sessionId":"s1"}}""")
        assertEquals("pending", (status as ServerMessage.ApplicantStatusChange).payload?.status)

        val queue = parse("""{"type":"applicantQueueStatus","payload":{"queuePlace":3}}""") as ServerMessage.ApplicantQueueStatus
        // queuePlace is read as a Long, and a field missing from the payload is null.
        assertEquals(3L, queue.payload?.queuePlace)
        assertNull(queue.payload?.waitTimeSec)

        // A known type with no payload still parses, with a null payload.
        assertNull((parse("""{"type":"stepChange"}""") as ServerMessage.StepChange).payload)
    }

    @Test
    fun blankFrameIsAnEmptyMessage() {
        assertTrue(parse("  ") is ServerMessage.EmptyMessage)
    }

    @Test
    fun unhandledOrIncompleteMessagesAreUnknown() {
        assertEquals("somethingNew", (parse("""{"type":"somethingNew"}""") as ServerMessage.Unknown).messageType)
        // moderatorName is a type this parser doesn't handle, so it comes back as Unknown carrying
        // its name.
        assertEquals("moderatorName", (parse("""{"type":"moderatorName"}""") as ServerMessage.Unknown).messageType)
        // An applicantLevelChange whose payload holds only levelName gives Unknown with no
        // messageType, the same as text that isn't JSON.
        assertNull((parse("""{"type":"applicantLevelChange","payload":{"levelName":"basic"}}""") as ServerMessage.Unknown).messageType)
        assertNull((parse("not json") as ServerMessage.Unknown).messageType)
    }
}
