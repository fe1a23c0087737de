package app.navigation3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The NavHostController of the app's navigation graph, provided by the root composable. */
val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf { error("No NavHostController provided") }
