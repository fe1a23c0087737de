package app.ui

/** What the confirm button of an alert does. */
fun interface AlertActionHandler {
    fun onConfirm()
}
