/*
 * Applies navigation options to a NavOptionsBuilder. The companion holds four shared instances,
 * one for each variant from 0 to 3. Every branch, including the fallback for other variants, sets
 * the same two options, so the choice of instance does not change the result.
 */
package cynoria

import androidx.navigation.NavOptionsBuilder

// Navigation options: single top, popping back to and including this screen's route
class CynoRiaRouteBuilder(val variant: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (variant) {
            0 -> {
                builder.launchSingleTop = true
                // Inclusive popping removes the matching cynoRia entry as well, so back navigation
                // from the new destination skips it.
                builder.popUpTo("cynoRiaRoute/{argumentPlaceholder}") { inclusive = true }
            }

            1 -> {
                builder.launchSingleTop = true
                builder.popUpTo("cynoRiaRoute/{argumentPlaceholder}") { inclusive = true }
            }

            2 -> {
                builder.launchSingleTop = true
                builder.popUpTo("cynoRiaRoute/{argumentPlaceholder}") { inclusive = true }
            }

            else -> {
                builder.launchSingleTop = true
                builder.popUpTo("cynoRiaRoute/{argumentPlaceholder}") { inclusive = true }
            }
        }
    }

    companion object {
        val defaultRoute = CynoRiaRouteBuilder(variant = 0)
        val routeWithArgOne = CynoRiaRouteBuilder(variant = 1)
        val routeWithArgTwo = CynoRiaRouteBuilder(variant = 2)
        val routeWithArgThree = CynoRiaRouteBuilder(variant = 3)
    }
}
