package tormevan.app.ui.map

/**
 * A marker's size on screen (pixels) and its anchor (fractions of width and height), kept as the
 * marker's tag so a tap can be tested against it (app.ride.ui.isPointInsideMarker).
 */
data class MarkerBounds(val anchor: Pair<Float, Float>, val width: Int, val height: Int)
