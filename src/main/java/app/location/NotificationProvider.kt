package app.location

/** What a tap on a place of the location picker does with its id (null: the "all places" entry). */
fun interface NotificationProvider {
    fun handle(id: Int?)
}
