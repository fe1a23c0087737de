package backend

/**
 * A server interface of the app's Retrofit (ProviderSwitch case 36) for [BackendRepository]; no
 * request of it is called in the tree.
 */
interface BackendApi
