package tormevan.app.content

import fileprovider.SharedFileProvider

/**
 * Declared so the manifest can name a provider class owned by this app.
 */
class AppFileProvider : SharedFileProvider()
