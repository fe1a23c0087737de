package service

/**
 * A server interface of the app's Retrofit (ProviderSwitch case 39) for [ServiceRepository]; no
 * request of it is called in the tree.
 */
interface ServiceApi
