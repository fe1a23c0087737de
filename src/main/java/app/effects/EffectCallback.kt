package app.effects

/** Receives the one-off effects a screen's view model sends (e.g. the dates the calendar hands back). */
fun interface EffectCallback {
    fun onEffect(effect: Any?)
}
