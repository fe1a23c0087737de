package app.ride.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home map's padding (animateCameraPadding): clear of the top bars and the bottom panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapPaddingTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun mapAt(zoom: Float): Pair<StandInMap, GoogleMap> {
        MapRendererStandIn.install()
        val renderer = StandInMap.detached(context)
        val map = GoogleMap(renderer)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.95, 24.1), zoom))
        return renderer to map
    }

    @Test
    fun paddingKeepsTheBarsClearAndRecentresOnlyTheFirstLocationCamera() = runBlocking {
        val edge = AppUtils.dpToPx(8f, context).toInt()
        // the camera the first location put (zoom 14.999987): centred again within the padding
        val (renderer, map) = mapAt(14.999987f)
        var centred = 0
        map.updatePadding(context, 300, { centred++ }, 40, 60)
        assertArrayEquals(intArrayOf(edge, 100, edge, 300), renderer.padding())
        assertEquals(1, centred)

        // a camera the rider has moved stays where it is
        val (_, moved) = mapAt(16f)
        moved.updatePadding(context, 0, { centred++ }, 0, 120)
        assertEquals(1, centred)
    }
}
