package app.state

/** What a list screen shows above its content: its title, in the rider's language. */
data class ScreenState(val title: String)
