/*
 * Checks how the core data classes map to and from JSON, using a Moshi that holds the polymorphic
 * factory from JsonAdapters. Each test builds an adapter for one type and reads a literal JSON
 * text. It then compares the result with an expected object, a default value or the message of a
 * thrown JsonDataException. The cases cover error bodies with a dialog icon, the "type"-keyed icon
 * subtypes, required and non-null keys, API error dialog arguments, localization downloads, the
 * app-open check, and zone shapes and badges.
 */
package tormevan.core.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import http.JsonAdapters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl
import tormevan.core.data.map.Area
import tormevan.core.data.map.Coordinates
import tormevan.core.data.map.ZoneBadge
import tormevan.core.data.user.RefreshTokenResponse
import tormevan.core.ui.screens.apierror.DialogArgs

/** The core data's JSON, read and written by a Moshi built as the app builds its own. */
class CoreDataJsonTest {
    // ProviderSwitch and Fetcher add the dialog icon factory first; the generated adapters do the rest.
    private val moshi = Moshi.Builder().add(JsonAdapters.polymorphicFactory).build()

    @Test
    fun errorBodyOfAFailedCallReadsItsIconAndKeepsDefaults() {
        // The "unknown" key holds a nested object, so the reader must skip a whole unread value
        // rather than fail on it.
        val body = """{"code":"E1","message":"No funds","message_icon":{"type":"EMOJI","text":"!"},
            "action_open_wallet":true,"unknown":{"a":1}}"""
        // A separate Moshi with JsonAdapters added directly, not its polymorphicFactory; it must
        // still read the EMOJI icon nested inside the error body.
        val error = Moshi.Builder().add(JsonAdapters).build().adapter(ErrorResponse::class.java).fromJson(body)!!
        // Only the four keys present in the body are set here, so every other property must equal
        // its declared default for the comparison to hold.
        assertEquals(ErrorResponse(code = "E1", message = "No funds",
            messageIcon = `DialogIcon$EmojiDialogIcon`(text = "!"), actionOpenWallet = true), error)
        // The JSON has no font size, so 40 is the EMOJI icon's own default.
        assertEquals(40, (error.messageIcon as `DialogIcon$EmojiDialogIcon`).fontSize)
    }

    @Test
    fun dialogIconKindFollowsTheTypeKeyBothWays() {
        val adapter = moshi.adapter(DialogIcon::class.java)
        // "type" comes after "res_id" here, so the label is found wherever it sits in the object;
        // the missing width and height both default to 40.
        assertEquals(`DialogIcon$ResDialogIcon`(resId = 7, width = 40, height = 40),
            adapter.fromJson("""{"res_id":7,"type":"RES"}"""))
        val url = `DialogIcon$UrlDialogIcon`(url = "https://x/i.png", width = 20)
        // The round trip only succeeds if writing a URL icon also emits the "type" label that
        // reading needs.
        assertEquals(url, adapter.fromJson(adapter.toJson(url)))
        // An unregistered label fails with a message that lists every registered label.
        assertEquals("Expected one of [EMOJI, RES, URL] for key 'type' but found 'GIF'. " +
            "Register a subtype for this label.",
            assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"type":"GIF"}""") }.message)
        // With no "type" key at all, reading also fails; there is no default subtype.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"text":"!"}""") }
    }

    @Test
    fun requiredKeysAndNullsInNonNullPropertiesAreRejected() {
        val icon = moshi.adapter(DialogIcon::class.java)
        // The path tells the two cases apart: a missing key reports "$", an explicit null reports
        // "$.text".
        assertEquals("Required value 'text' missing at \$",
            assertThrows(JsonDataException::class.java) { icon.fromJson("""{"type":"EMOJI"}""") }.message)
        assertEquals("Non-null value 'text' was null at \$.text",
            assertThrows(JsonDataException::class.java) { icon.fromJson("""{"type":"EMOJI","text":null}""") }.message)
        assertThrows(JsonDataException::class.java) {
            // An explicit null for the Boolean action_open_wallet is rejected, because the
            // property is non-null.
            moshi.adapter(ErrorResponse::class.java).fromJson("""{"action_open_wallet":null}""")
        }
        assertThrows(JsonDataException::class.java) {
            // Coordinates without a latitude cannot be built, so the read fails.
            moshi.adapter(Coordinates::class.java).fromJson("""{"longitude":1.5}""")
        }
        assertThrows(JsonDataException::class.java) {
            // A null token is rejected because the property is non-null.
            moshi.adapter(RefreshTokenResponse::class.java).fromJson("""{"token":null}""")
        }
    }

    @Test
    fun apiErrorDialogArgsSurviveWritingAndReading() {
        val adapter = moshi.adapter(DialogArgs::class.java)
        val args = DialogArgs(message = "Ride ended", icon = `DialogIcon$EmojiDialogIcon`(text = "!"),
            dismissible = true, fallbackToDefaultIcon = false)
        // Writing and then reading gives an equal DialogArgs, the nested EMOJI icon included.
        assertEquals(args, adapter.fromJson(adapter.toJson(args)))
        // Absent keys take the declared defaults, an explicit null stays null.
        assertEquals(DialogArgs(title = null, fallbackToDefaultIcon = true), adapter.fromJson("""{"title":null}"""))
    }

    @Test
    fun localizationDownloadDefaultsItsCodeAndListsPairsInOrder() {
        val response = moshi.adapter(LocalizationResponse::class.java)
            .fromJson("""{"date_updated":"2024-05-01","localization":{"b":"Bye","a":"Hi"}}""")!!
        // The body has no "code" key, so the default "EN" applies.
        assertEquals("EN", response.code)
        // The pairs keep the JSON order, "b" before "a"; they are not sorted by key.
        assertEquals(listOf("b" to "Bye", "a" to "Hi"), response.toPairList())
        assertThrows(JsonDataException::class.java) {
            // A body with only "code" fails, because at least one of date_updated or localization
            // is required.
            moshi.adapter(LocalizationResponse::class.java).fromJson("""{"code":"DE"}""")
        }
    }

    @Test
    fun openAppCheckDefaultsWhenKeysAreAbsentButKeepsAnExplicitNullLink() {
        val adapter = moshi.adapter(OpenAppImpl::class.java)
        // Both keys are absent, so updateRequired is false and updateLink is "".
        assertEquals(OpenAppImpl(updateRequired = false, updateLink = ""), adapter.fromJson("{}"))
        // An explicit null replaces the "" default, so updateLink is nullable.
        assertNull(adapter.fromJson("""{"update_required":true,"update_link":null}""")!!.updateLink)
    }

    @Test
    fun zoneShapesAndBadgesReadGeoJsonOrder() {
        val area = moshi.adapter(Area::class.java)
            .fromJson("""{"type":"Polygon","coordinates":[[[24.1,56.9],[24.2,57.0]],[[0.0,0.0]]]}""")!!
        val points = area.toLatLngs()
        // toLatLngs uses only the first ring and swaps each pair, so [24.1, 56.9] becomes latitude
        // 56.9 and longitude 24.1; the second ring's [0.0, 0.0] is left out.
        assertEquals(listOf(56.9 to 24.1, 57.0 to 24.2), points.map { it.latitude to it.longitude })
        val badge = moshi.adapter(ZoneBadge::class.java)
            .fromJson("""{"title":"Old town","coordinates":{"longitude":24.1,"latitude":56.9}}""")!!
        // The badge JSON has no id, and it reads as null.
        assertNull(badge.id)
        // The coordinates object uses named keys, so "longitude" may come first.
        assertEquals(Coordinates(longitude = 24.1, latitude = 56.9), badge.coordinates)
    }
}
