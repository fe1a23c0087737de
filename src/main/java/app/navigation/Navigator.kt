package app.navigation

/**
 * What the screens' top bars are handed to go back with: the app's navigation channel (the view
 * models' `navigator`).
 */
typealias Navigator = app.navigation3.NavigationChannel
