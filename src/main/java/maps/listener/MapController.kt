package maps.listener

/** The map client library's map, under the taxi home's name. */
typealias MapController = com.google.android.gms.maps.GoogleMap
