package app.ride.sharing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.SelectFleetScreens.SelectFleetScreen

/** 导航目的地：显示选择车队界面。 */
val LoadingLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SelectFleetScreen()
}
