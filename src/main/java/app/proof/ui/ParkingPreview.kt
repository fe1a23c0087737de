/*
 * Composable preview that renders the photo preview screen with placeholder arguments: no-op
 * callbacks, an empty photo list, null, false flags and counts of 1.
 */
package app.proof.ui

import androidx.compose.runtime.Composable
import app.ui2.CameraStepComponents

@Composable
fun ParkingPreview() {
    CameraStepComponents.PhotoPreviewScreen(
        EmptyCallback.first,
        1,
        null,
        emptyList(),
        EmptyCallback.second,
        false,
        false,
        EmptyCallback.third,
        EmptyCallback.fourth,
        false,
        EndRidePhotoRouteScreen.ignoreString,
        EmptyCallback.fifth,
        EndRidePhotoRouteScreen.ignoreInt,
        1,
    )
}
