package ride

import androidx.compose.ui.graphics.Color

/**
 * A notice under the active-ride panel's buttons ([app.ride.ui.RideBannerCard]), the panel drawn on
 * its [backgroundColor]. The rides' answers name none, so the home shows the panel without one.
 */
class RideBanner(val text: String, val backgroundColor: Color)
