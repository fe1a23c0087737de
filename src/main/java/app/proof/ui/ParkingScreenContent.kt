package app.proof.ui

import androidx.compose.runtime.Composable
import app.animation.ComposeContext
import app.navigation.RouteState
import app.ui2.CameraStepComponents

/**
 * Shows the camera step with its default view model.
 */
@Composable
fun ParkingScreenContent(composeContext: ComposeContext, routeState: RouteState) {
    CameraStepComponents.CameraScreen()
}
