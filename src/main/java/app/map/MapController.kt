package app.map

/** The map client library's map, under the name the home map's pieces (app.ride) import it by. */
typealias MapController = com.google.android.gms.maps.GoogleMap
