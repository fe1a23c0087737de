/*
 * Builds a fresh ProviderFactoryResult on every call and keeps no state between calls.
 */
package app.invoice.ui

import app.map.marker.ProviderFactoryResult

internal class CreateInstanceLambda : () -> ProviderFactoryResult {
    override fun invoke(): ProviderFactoryResult {
        return ProviderFactoryResult()
    }
}
