package actions

/** Something a screen's row or button does when tapped (open a list, a dialog...). */
fun interface ScreenAction {
    fun perform()
}
