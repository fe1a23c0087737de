package Z3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** Navigation types under the shortened names the rebuilt Kotlin code uses. */
typealias n_2 = NavBackStackEntry
typealias E_2 = NavHostController
typealias C_2 = NavGraphBuilder
