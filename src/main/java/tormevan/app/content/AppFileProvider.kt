/*
 * Subclasses AndroidX FileProvider unchanged, giving the app its own provider class to declare.
 */
package tormevan.app.content

import androidx.core.content.FileProvider as SharedFileProvider

class AppFileProvider : SharedFileProvider()
