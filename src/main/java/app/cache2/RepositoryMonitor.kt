package app.cache2

/**
 * What the taxi repository's calls wait on before they go on: w() suspends until the pending work
 * it watches has completed.
 */
fun interface RepositoryMonitor {
    suspend fun w()
}
