/*
 * Suspends while the loader's async loader loads the given font, returning its result.
 */
package font

internal class FontFetchCoroutine(
    private val loader: FontLoader,
    private val font: ResourceFont,
) {
    suspend fun run(): Any? = loader.asyncLoader.loadAsync(font)
}
