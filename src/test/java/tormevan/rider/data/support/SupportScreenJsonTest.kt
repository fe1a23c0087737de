/*
 * Checks that the support screen reply reads each item into its own class, chosen by the item's
 * "type" key. A type the app does not know becomes the shared FallbackSupportItem object instead
 * of failing the whole list. The key selected_subaccount_id fills selectedAreaId.
 */
package tormevan.rider.data.support

import org.junit.Assert.assertEquals
import org.junit.Test
import support.FallbackSupportItem
import support.MessageType
import tormevan.rider.data.appMoshi

/** The support screen's entries: each kind read by its "type", unknown kinds falling back. */
class SupportScreenJsonTest {
    private val moshi = appMoshi()

    @Test
    fun entriesAreReadAsTheirKindAndUnknownKindsFallBack() {
        val screen = moshi.adapter(SupportScreenResponse::class.java).fromJson(
            """{"items":[{"type":"CALL","title":"Call us","icon":"phone","iconTint":"#00FF00",
            "data":{"phone":"+37100000000"}},{"type":"CHAT","title":"Chat","icon":"chat","iconTint":"#0000FF"},
            {"type":"FAX","title":"Fax","icon":"fax","iconTint":"#000000"}],"selected_subaccount_id":3}""")!!
        val call = screen.items[0] as CallSupportScreenItem
        assertEquals(MessageType.Call, call.type)
        assertEquals("Call us", call.title)
        // The CHAT item has no "data" key and still reads.
        assertEquals(MessageType.Chat, (screen.items[1] as ChatSupportScreenItem).type)
        // "FAX" is not a known type, so the item is the FallbackSupportItem object itself, and its
        // type is MessageType.Unknown.
        assertEquals(FallbackSupportItem, screen.items[2])
        assertEquals(MessageType.Unknown, screen.items[2].type)
        assertEquals(3, screen.selectedAreaId)
    }
}
