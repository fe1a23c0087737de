package app.map

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// Shared callback class for the nav host:
//   id 0: no exit animation (of the screen below) when one of the listed routes opens over it,
//   id 1: no enter animation (of the screen below) when one of the listed routes closes over it,
//   both return null (default animation) when the target entry has "slideHorizontallyKey" set;
//   ids 2 and 3: boolean callbacks that do nothing.
class SlideTransitionSelector private constructor(private val id: Int) : (Any?) -> Any? {
   @Suppress("UNCHECKED_CAST")
   override fun invoke(p0: Any?): Any? {
      when (id) {
         0 -> {
            val scope = p0 as AnimatedContentTransitionScope<NavBackStackEntry>
            // Only a stored Boolean true counts; a missing key, null or any other value leaves the
            // route check active.
            val slideHorizontally = scope.targetState.savedStateHandle.get<Any?>("slideHorizontallyKey") == true
            var transition: ExitTransition? = null
            if (!slideHorizontally) {
               // Exit runs for the screen being left, so the route checked is the one opening over
               // it (targetState), the entry the flag is read from too.
               val destination = scope.targetState.destination
               // Patterns must match the registered route strings exactly, placeholder included; a
               // route missing from this list keeps the default animation.
               if (matchesQuery(destination, "scanCodeRoute/{argumentPlaceholder}") || matchesQuery(destination, "sharePromoCodeRoute")
                  || matchesQuery(destination, "selectFleetRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "supportRoute/{argumentPlaceholder}") || matchesQuery(destination, "profileRoute")
                  || matchesQuery(destination, "tutorialRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "subscriptionsRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "rideHistoryListRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "walletRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "startRideRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "welnoTiaRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "paymentMethodRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "endRideRoute/{argumentPlaceholder}") || matchesQuery(destination, "loyaltyRoute")
                  || matchesQuery(destination, "taxiDriverInfoRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "taxiWhereToGoRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "vehiclePricingV2Route/{argumentPlaceholder}")
                  || matchesQuery(destination, "reportDamageRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "calendarRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "rentSelectLocationRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "carListRoute/{argumentPlaceholder}")) {
                  transition = ExitTransition.None
               }
            }
            // Null here means the nav host applies its own default exit rather than none.
            return transition
         }
         1 -> {
            val scope = p0 as AnimatedContentTransitionScope<NavBackStackEntry>
            val slideHorizontally = scope.targetState.savedStateHandle.get<Any?>("slideHorizontallyKey") == true
            var transition: EnterTransition? = null
            if (!slideHorizontally) {
               // Pop-enter runs for the screen shown again: the route checked is the one closing
               // (initialState), the flag is read from the screen shown again (targetState).
               val destination = scope.initialState.destination
               // This list must stay identical to the exit list, or a screen would animate in one
               // direction only.
               if (matchesQuery(destination, "scanCodeRoute/{argumentPlaceholder}") || matchesQuery(destination, "sharePromoCodeRoute")
                  || matchesQuery(destination, "selectFleetRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "supportRoute/{argumentPlaceholder}") || matchesQuery(destination, "profileRoute")
                  || matchesQuery(destination, "tutorialRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "subscriptionsRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "rideHistoryListRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "walletRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "startRideRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "welnoTiaRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "paymentMethodRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "endRideRoute/{argumentPlaceholder}") || matchesQuery(destination, "loyaltyRoute")
                  || matchesQuery(destination, "taxiDriverInfoRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "taxiWhereToGoRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "vehiclePricingV2Route/{argumentPlaceholder}")
                  || matchesQuery(destination, "reportDamageRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "calendarRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "rentSelectLocationRoute/{argumentPlaceholder}")
                  || matchesQuery(destination, "carListRoute/{argumentPlaceholder}")) {
                  transition = EnterTransition.None
               }
            }
            return transition
         }
         2 -> {
            // The cast throws ClassCastException for a non-Boolean argument, even though the value
            // is then ignored.
            p0 as Boolean
            return Unit
         }
         else -> {
            p0 as Boolean
            return Unit
         }
      }
   }

   companion object {
      /**
       * Id 0 returns an ExitTransition although the field is named ENTER_SLIDE; the names and ids
       * do not line up by behaviour.
       */
      val ENTER_SLIDE: SlideTransitionSelector = SlideTransitionSelector(0)
      /**
       * Id 1 returns an EnterTransition although the field is named EXIT_SLIDE.
       */
      val EXIT_SLIDE: SlideTransitionSelector = SlideTransitionSelector(1)
      val IDLE_FIRST: SlideTransitionSelector = SlideTransitionSelector(2)
      val IDLE_SECOND: SlideTransitionSelector = SlideTransitionSelector(3)
   }
}
