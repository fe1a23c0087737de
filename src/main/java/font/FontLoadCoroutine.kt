/*
 * Suspends while the loader loads the given font and returns whatever that yields.
 */
package font

internal class FontLoadCoroutine(
    private val loader: FontLoader,
    private val font: ResourceFont,
) {
    suspend fun run(): Any? = loader.loadFont(font)
}
