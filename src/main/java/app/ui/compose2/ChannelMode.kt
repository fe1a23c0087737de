package app.ui.compose2

/** Where the app's side drawer is, or is heading: closed or open (the drawer's DrawerValue). */
enum class ChannelMode {
    Closed,
    Open,
}
