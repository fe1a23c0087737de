/*
 * Binds one card composable to the item, flags and click action captured at construction, so the
 * card can later be invoked as a two-argument composable. The variant chooses which card is drawn
 * and also which type the item is cast to, so the two must match when the lambda is built.
 */
package app.pricing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ride.ui.PricingComposables
import tormevan.rider.data.payment.TopUpOption
import tormevan.rider.data.vehicle.PricingPackage
import topup.TopUpComposables
import kotlin.jvm.internal.Lambda

/**
 * Lambda bridging a pricing card composable (PricingPackageCard / TopUpOptionCard)
 * with its item data, flags, and click action.
 */
internal class PricingItemLambda(
    private val item: Any,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val isSelected: Boolean,
    private val changed: Int,
    private val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            // Variant 0 expects a PricingPackage, and any other variant expects a TopUpOption; a
            // mismatched item throws ClassCastException here. The stored changed flags get their
            // lowest bit set before updateChangedFlags, and the force argument is not used.
            0 -> PricingComposables.PricingPackageCard(
                item as PricingPackage,
                enabled,
                onClick,
                isSelected,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> TopUpComposables.TopUpOptionCard(
                item as TopUpOption,
                enabled,
                onClick,
                isSelected,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
