/*
 * Carries the confirmed package back to the previous screen inside a navigation result, and
 * implements Serializable so it can travel there.
 */
package app.pricing

import java.io.Serializable

data class SelectedPricingPackage(
    val id: Int,
    val title: String,
    val modelId: Int,
    val language: String,
) : Serializable {
    override fun toString(): String {
        return "SelectedPricingPackage(id=$id, title=$title, modelId=$modelId, language=$language)"
    }
}
