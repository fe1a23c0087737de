package app.navigation3

/**
 * The app-wide navigation dispatcher of the graph (ProviderSwitch case 31), handed to some view
 * models beside the [NavigationChannel]; none of them calls into it.
 */
class NavigationDispatcher
