/*
 * Suspends on the owner's source and returns whatever its c call yields.
 */
package settings

internal class FlowAwaiter(
    private val owner: Owner,
) {
    suspend fun run(): Any? = owner.source.c()
}
