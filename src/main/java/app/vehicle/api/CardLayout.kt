package app.vehicle.api

/**
 * How a vehicle's card is laid out, as the server's "card_layout" names it. The app's Moshi reads
 * an unknown name as [SIMPLE].
 */
enum class CardLayout {
    SIMPLE,
    EXTENDED,
}
