/*
 * Checks the cache key that UriCacheKeyFactory gives a URI under a night and a not-night
 * configuration. An android.resource URI's key is its text, a dash and the UI mode night value,
 * and an https URI's key is its text with nothing added. Each test's Robolectric qualifiers decide
 * which night value the Options' context reports.
 */
package app.cache

import android.content.res.Configuration
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Image cache keys of URIs: resource images keep light and dark variants apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UriCacheKeyFactoryTest {
    /**
     * The factory reads the night mode through this context, so each test's qualifiers decide the
     * suffix.
     */
    private val options = Options(ApplicationProvider.getApplicationContext())

    @Test
    @Config(qualifiers = "night")
    fun resourceUriKeyCarriesTheNightModeBits() {
        val uri = Uri.parse("android.resource://tormevan.app/drawable/logo")
        // With the night qualifier the expected key is the URI text followed by "-32"
        // (UI_MODE_NIGHT_YES).
        assertEquals("$uri-${Configuration.UI_MODE_NIGHT_YES}", UriCacheKeyFactory().key(uri, options))
    }

    @Test
    @Config(qualifiers = "notnight")
    fun otherUrisAreTheirOwnKey() {
        val resource = Uri.parse("android.resource://tormevan.app/drawable/logo")
        // The same resource URI under notnight ends in "-16" (UI_MODE_NIGHT_NO), so the two cached
        // variants never share a key.
        assertEquals("$resource-${Configuration.UI_MODE_NIGHT_NO}", UriCacheKeyFactory().key(resource, options))
        val web = Uri.parse("https://cdn.example/img.png")
        // A web URI gets no suffix at all.
        assertEquals("https://cdn.example/img.png", UriCacheKeyFactory().key(web, options))
    }
}
