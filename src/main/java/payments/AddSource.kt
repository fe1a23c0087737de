/*
 * Parcelable data class holding a source id and type, an id and product-usage tags.
 */
package payments

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddSource internal constructor(
    private val sourceId: String,
    private val sourceType: String,
    override val id: String,
    val productUsage: Set<String>
) : SourceParams()
