/*
 * Reads the owner's current data and computes a new value by running mutation in the given
 * context. It then checks that the read value was not changed in place, and writes only when the
 * result differs.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Updates [owner]'s data in DataStore by applying [mutation] to the current value.
 */
public class DataStoreUpdater(
    private val owner: DataStoreOwner,
    private val context: CoroutineContext,
    private val mutation: suspend (Any?) -> Any?,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val result = owner.readCurrentData(true)

        val newData = withContext(context) {
            mutation(result.value)
        }

        val data = result.value
        // If the hash no longer matches, check throws IllegalStateException and nothing is
        // written.
        check((data?.hashCode() ?: 0) == result.storedHash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }

        if (result.value != newData) {
            owner.writeData(true, newData)
        }

        return newData
    }
}
