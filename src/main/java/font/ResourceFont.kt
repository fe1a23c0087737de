/*
 * Gives resource fonts value semantics: equals and hashCode agree over all five properties, so
 * equal fonts can share map or set entries.
 */
package font

import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * A font given by a resource id, with its weight, style, variation settings and loading strategy.
 */
internal class ResourceFont(
    val resId: Int,
    val weight: FontWeight,
    val style: FontStyle,
    val variationSettings: FontVariation.Settings,
    val loadingStrategy: FontLoadingStrategy,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        // Cheap integer comparisons come first, so most unequal fonts are rejected before the
        // object comparisons.
        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        if (variationSettings != other.variationSettings) return false
        if (loadingStrategy != other.loadingStrategy) return false
        return true
    }

    // The variation settings are added last, after the loading strategy.
    override fun hashCode(): Int {
        var result = resId
        // Mixes in the numeric weight rather than weight.hashCode(); equal weights have equal
        // numbers, so the hash contract holds. Example: resId 7 and weight 400 give 31*7+400 =
        // 617.
        result = 31 * result + weight.weight
        result = 31 * result + style.hashCode()
        result = 31 * result + loadingStrategy.hashCode()
        result = 31 * result + variationSettings.hashCode()
        return result
    }

    /**
     * Variation settings are not printed, so two unequal fonts can produce the same text.
     */
    override fun toString(): String =
        "ResourceFont(resId=$resId, weight=$weight, style=$style, loadingStrategy=$loadingStrategy)"
}
